package unnamed

/**
 * Calls the stored callback on each invocation; it keeps no dialog state itself.
 */
private class ToggleSelectDateDialogAction(
    private val onToggelSelectDateDialog: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onToggelSelectDateDialog()
    }
}
