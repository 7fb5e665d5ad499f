package unnamed

/**
 * Forwards each invocation to the stored settings-tap callback without changes.
 */
private class SettingsTapAction(
    private val onSettingsTap: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSettingsTap()
    }
}
