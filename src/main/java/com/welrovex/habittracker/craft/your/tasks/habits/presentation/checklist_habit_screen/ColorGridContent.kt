/*
 * Fills a lazy grid with one circular, clickable tile per color from the dark or light palette,
 * chosen by the isDarkTheme flag. The tile whose ARGB value equals the current selection gets a 3
 * dp border. A click reports the tile's index, not its color, so the receiver must resolve it
 * against the same palette.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.checklist_habit_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileDarkThemeColors
import com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.tileLightThemeColors

class ColorGridContent(
    private val isDarkTheme: Boolean,
    private val currentSelectedColor: Color,
    private val onColorSelectFromBottomSheet: (Long) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        val colorSet = if (isDarkTheme) tileDarkThemeColors else tileLightThemeColors
        gridScope.itemsIndexed(colorSet) { index, item ->
            val itemLong = item.toArgb()
            // aspectRatio(1f) keeps each tile square so the circle clip is round. The clip comes
            // before background so the fill is circular.
            val itemModifier = Modifier
                .padding(8.dp)
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(item)
                .border(
                    width = 3.dp,
                    color = if (currentSelectedColor.toArgb() != itemLong) Color.Transparent else if (isSystemInDarkTheme()) Color.White else Color.Black, // Border color if selected, transparent otherwise
                    shape = CircleShape
                )

            // Reports the index: tapping the third tile sends 2L.
            Box(modifier = itemModifier.clickable {
                onColorSelectFromBottomSheet(
                    index.toLong()
                )
            })
        }
    }
}
