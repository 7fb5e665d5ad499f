/*
 * Fills a lazy grid with one round, clickable tile for each color in the palette chosen by
 * isDarkTheme. The tile whose ARGB value equals the current selection gets an outline.
 * ColorGridContent is itself a grid content function, so it can be passed wherever a LazyGridScope
 * block is expected. Each click goes through IconGridIconSelectAction, which reports the tile's
 * position in the palette as a Long, not the color itself.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.remember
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
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        // Tile indexes refer to this list, so the same index means different colors in the two
        // palettes.
        val colors = if (isDarkTheme) tileDarkThemeColors else tileLightThemeColors

        // ItemNullContentTypeLambda returns null for every index, so all tiles share one content
        // type.
        lazyVerticalGrid.items(colors.size, contentType = ItemNullContentTypeLambda(colors)) {
            val tileColor = colors[it]
            val tileColorAsInt = tileColor.toArgb()
            // This reads the system setting, not isDarkTheme, so the outline color can differ from
            // the palette's theme.
            val selectedBorderColor = if (isSystemInDarkTheme()) Color.White else Color.Black
            // Colors are compared as ARGB ints, so any palette entry with the same ARGB value is
            // outlined.
            val currentColor = currentSelectedColor.toArgb()
            // Keyed on the callback and the index, so the same handler instance is kept across
            // recompositions until either one changes.
            val onClick = remember(onColorSelectFromBottomSheet, it) {
                IconGridIconSelectAction(onColorSelectFromBottomSheet, it)
            }

            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .aspectRatio(1f)
                    .clip(CircleShape)
                    .background(tileColor)
                    .border(
                        width = 3.dp,
                        color = if (currentColor != tileColorAsInt) Color.Transparent else selectedBorderColor,
                        shape = CircleShape
                    )
                    .clickable(onClick = onClick)
            )
        }
    }
}

/**
 * Turns the tile's index into the callback's Long argument, e.g. the third tile has index 2 and
 * sends 2L.
 */
private class IconGridIconSelectAction(private val onColorSelect: (Long) -> Unit, private val index: Int): () -> Unit{
    override fun invoke() {
        onColorSelect(index.toLong())
    }

}
