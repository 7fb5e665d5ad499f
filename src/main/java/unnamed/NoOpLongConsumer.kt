/*
 * Stateless singleton that accepts a Long and discards it without effect.
 */
package unnamed

internal object NoOpLongConsumer : (Long) -> Unit {
	override fun invoke(value: Long) {
	}
}
