package unnamed

/**
 * Shared do-nothing action; calling it changes no state and returns immediately.
 */
private object EmptyHabitClickAction : () -> Unit {
    override fun invoke() {}
}
