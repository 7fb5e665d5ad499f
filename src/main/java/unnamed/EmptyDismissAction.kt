package unnamed

/**
 * Stateless singleton that does nothing when invoked, usable as a dismiss handler.
 */
private object EmptyDismissAction : () -> Unit {
    override fun invoke() {}
}
