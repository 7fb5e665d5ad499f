/*
 * Fills a lazy grid with one square tile per Icons entry, each drawing that entry's resId drawable
 * and passing the entry's storedId to onIconChange when tapped. IconGridContent is itself a
 * LazyGridScope lambda, so it can be passed wherever grid content is expected. The highlighted
 * tile is the one whose storedId equals currentIcon. A tap does not change currentIcon here, so
 * the highlight moves only when the caller builds the content again with the new id.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.welrovex.habittracker.craft.your.tasks.habits.data.util.Icons

private class IconGridContent(
    private val isDarkTheme: Boolean,
    private val currentIcon: Int,
    private val onIconChange: (Int) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // Unselected tiles keep a 3dp transparent border, so every tile has the same inset whether
        // or not it is selected. clip comes before clickable so the tap ripple keeps the rounded
        // corners.
        grid.items(Icons.values(), itemContent = { icon ->

            val borderColor = if (isDarkTheme) Color.White else Color.Black
            val boxModifier = Modifier
                .padding(4.dp).aspectRatio(1f).clip(RoundedCornerShape(4.dp))
                .border(
                    3.dp,
                    if (currentIcon == icon.storedId) borderColor else Color.Transparent,
                    RoundedCornerShape(4.dp)
                )
                .clickable { onIconChange(icon.storedId) }
                .background(
                    if (isDarkTheme) Color(26, 26, 26, 255) else Color(0xFFFFFFFF).copy(alpha = 1f),
                    RoundedCornerShape(4.dp)
                ).padding(4.dp)

            Box(
                modifier = boxModifier,
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(icon.resId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(2.dp)
                        .size(48.dp),
                )
            }

        })
    }

}
