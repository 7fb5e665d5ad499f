package unnamed

/**
 * Forwards a click to the stored checklist-creation callback, adding no logic.
 */
private class CreateChecklistButtonClickAction(
    private val onCreateChecklistButtonClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCreateChecklistButtonClick()
    }
}
