/*
 * Long-accepting callback whose invoke ignores its argument and does nothing.
 */
package unnamed

internal object RouteLongListener : Function1<Long, Unit> {
    override fun invoke(value: Long) {}
}
