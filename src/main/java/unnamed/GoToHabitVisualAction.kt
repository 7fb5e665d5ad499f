package unnamed

/**
 * Calls the stored habit-visual navigation callback each time it is invoked.
 */
private class GoToHabitVisualAction(
    private val goToHabitVisual: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        goToHabitVisual()
    }
}
