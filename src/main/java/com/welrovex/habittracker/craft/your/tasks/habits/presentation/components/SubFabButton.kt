/*
 * Holds the icon, label and click handler for one secondary action item.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

import androidx.compose.ui.graphics.painter.Painter

class SubFabButton(
    val icon: Painter,
    val label: String,
    val onSubFabItemClicked: () -> Unit
)
