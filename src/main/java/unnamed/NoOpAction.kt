/*
 * Shared singleton no-argument callback whose invocation does nothing.
 */
package unnamed

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
