/*
 * Draws one square grid tile for the date at a given index, shaded by that date's progress. invoke
 * looks up the date in items, finds its progress entry, maps that entry to an alpha over
 * tileColor, and draws a padded, rounded box.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.presentation.components.habit_tiles.checklist_habit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListHabitProgress

import java.time.LocalDate

class TileContent(
    private val items: List<LocalDate>,
    private val progressList: List<CheckListHabitProgress>,
    private val tileColor: Color
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val date = items[index]
        // find returns the first entry with an equal date, so duplicate dates use the earliest
        // one.
        val progress = progressList.find { it.date == date }
        // Tile alpha ranges from 0.15 (no progress entry) up to 1.0 (full progress)
        val bgColor = if (progress != null) {
            // Example: progress 0.5 gives 0.15 + 0.425 = 0.575, and progress 0 gives 0.15, the
            // same as having no entry.
            val fill = 0.15f + (progress.progress * 0.85f)
            tileColor.copy(alpha = fill)
        } else {
            tileColor.copy(alpha = 0.15f)
        }

        Box(
            modifier = Modifier
                .padding(1.dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(3.dp))
                .background(bgColor)
        )
    }
}
