package unnamed

import com.welrovex.habittracker.craft.your.tasks.habits.domain.models.CheckListItem

/**
 * Forwards each clicked item to onCheckListItemClick without changing it.
 */
internal class CheckListItemClickAction(
	private val onCheckListItemClick: (CheckListItem) -> Unit,
) : (CheckListItem) -> Unit {
	override fun invoke(it: CheckListItem) {
		onCheckListItemClick(it)
	}
}
