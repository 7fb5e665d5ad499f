/*
 * Callback for Long values that ignores its argument and does nothing.
 */
package unnamed

internal object NoOpLongCallback : (Long) -> Unit {
	override fun invoke(value: Long) {}
}
