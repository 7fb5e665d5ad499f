package unnamed

/**
 * Forwards each call to onAllHabitsButtonClick, adding no logic or state.
 */
private class AllHabitsButtonClickAction(
    private val onAllHabitsButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onAllHabitsButtonClick()
    }
}
