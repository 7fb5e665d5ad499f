/*
 * Function object that hands each clicked CheckListItem unchanged to onCheckListItemClick, adding
 * no behaviour of its own.
 */
package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem

private class CheckListItemClickAction(
    private val onCheckListItemClick: (CheckListItem) -> Unit
) : (CheckListItem) -> Unit {
    override fun invoke(it: CheckListItem) {
        onCheckListItemClick(it)
    }
}
