package unnamed

/**
 * Ignores the Long it receives; each invocation is a no-op.
 */
private object EmptyIdSecondAction : (Long) -> Unit {
    override fun invoke(id: Long) {}
}
