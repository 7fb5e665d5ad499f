/*
 * Wraps the nonFiveStarRating callback as a Function1 over String and calls it once per invoke.
 */
package unnamed

internal class NonFiveStarRatingForwarder(
    private val nonFiveStarRating: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        nonFiveStarRating("")
    }
}
