package unnamed

/**
 * Action that does nothing, for callbacks that need no behaviour.
 */
internal object NoOpAction : () -> Unit {
	override fun invoke() {
	}
}
