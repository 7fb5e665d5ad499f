/*
 * Fills a lazy grid with one square, clickable cell for each Icons entry, showing that entry's
 * drawable and outlining the cell whose storedId equals the current icon. Tapping a cell passes
 * that entry's storedId to the change callback. The outline only moves if the caller updates the
 * current icon and the grid is recomposed. Dark theme gives a white outline on a dark gray fill;
 * otherwise the outline is black on white.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.yes_no_habit_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.welrovex.habittracker.craft.your.tasks.habits.data.util.Icons

@Suppress("KotlinConstantConditions")
private class IconGridContent(
    private val `value$isDarkTheme`: Boolean,
    private val `value$currentIcon`: Int,
    private val `value$onIconChange`: (Int) -> Unit,

    ) : Function1<LazyGridScope, Unit> {

    override fun invoke(
        it: LazyGridScope
    ) {
        // A new array is built on every invoke. The item lambda indexes into this same array, so
        // count and indices always match.
        val icons = Icons.values()
        val isDarkTheme = `value$isDarkTheme`
        val currentIcon = `value$currentIcon`
        val onIconChange = `value$onIconChange`
        it.items(
            count = (icons).size)
        { index ->
            val icon = icons[index]
            Box(
                modifier = run {
                    val borderColor = if (isDarkTheme) {
                        Color.White
                    } else {
                        Color.Black
                    }
                    // Order matters here. The first padding spaces cells apart outside the border,
                    // clip comes before clickable so the ripple is rounded, and the last padding
                    // insets the icon inside the filled background.
                    Modifier
                        .padding(4.dp)
                        .aspectRatio(1f) // Make it square
                        .clip(RoundedCornerShape(4.dp))
                        .border(
                            width = 3.dp,
                            color = if (currentIcon == icon.storedId) borderColor else Color.Transparent,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .clickable(onClick = remember(onIconChange, icon) {
                            { onIconChange(icon.storedId) }
                        })
                        .background(
                            color = if (isDarkTheme) Color(
                                26,
                                26,
                                26
                            ) else Color.White, shape = RoundedCornerShape(4.dp)
                        )
                        .padding(4.dp)
                }, contentAlignment = Alignment.Center
            ) {
                // With a null contentDescription, screen readers get no label for any icon.
                Icon(
                    painter = painterResource(id = icon.resId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(2.dp)
                        .size(48.dp)
                )
            }
        }
    }
}
