/*
 * Shared singleton callback taking a Long that ignores its argument and does nothing.
 */
package unnamed

private object NoOpLongAction : (Long) -> Unit {
    override fun invoke(p1: Long) {}
}
