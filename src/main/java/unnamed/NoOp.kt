/*
 * A zero-argument callback that does nothing, usable wherever an action is required.
 */
package unnamed

internal object NoOp : () -> Unit {
    override fun invoke() = doNothing()

    private fun doNothing() {}
}
