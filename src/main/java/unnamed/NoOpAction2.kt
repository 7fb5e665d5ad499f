/*
 * Shared singleton no-argument callback whose invocation does nothing.
 */
package unnamed

private object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
