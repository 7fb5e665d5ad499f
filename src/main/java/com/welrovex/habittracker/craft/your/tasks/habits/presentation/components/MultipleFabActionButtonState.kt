/*
 * Two-valued state for a floating action button menu: collapsed or expanded.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components

enum class MultipleFabActionButtonState {
    COLLAPSED, EXPANDED
}
