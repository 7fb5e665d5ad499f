package unnamed

/**
 * A single shared no-op; invoking it has no effect at all.
 */
private object EmptyClickAction : () -> Unit {
    override fun invoke() {}
}
