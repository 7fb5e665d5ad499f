package unnamed

/**
 * Forwards a click to the stored yes/no habit creation callback unchanged.
 */
private class YesNoHabitCreateClickAction(
    private val onYesNoHabitCreateClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onYesNoHabitCreateClick()
    }
}
