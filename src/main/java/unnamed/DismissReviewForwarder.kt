/*
 * Wraps onDismissReviewDialog as a Function0 and calls it once per invoke.
 */
package unnamed

internal class DismissReviewForwarder(
    private val onDismissReviewDialog: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onDismissReviewDialog()
    }
}
