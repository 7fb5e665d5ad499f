/*
 * A Room result type that pairs a CheckListItemRecordEntity with the single ChecklistItemEntity
 * whose itemId equals the record's checkListItemId column, held in progress.
 */
package com.welrovex.habittracker.craft.your.tasks.habits.data.local.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.CheckListItemRecordEntity
import com.welrovex.habittracker.craft.your.tasks.habits.data.local.Entities.ChecklistItemEntity

data class CheckListRecordItemWithDescription (
    @Embedded val checkListItem: CheckListItemRecordEntity,
    @Relation(
        parentColumn = "checkListItemId",
        entityColumn = "itemId"
    )
    val progress: ChecklistItemEntity
)
