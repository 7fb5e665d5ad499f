/*
 * Adapts onCategoryItemDelete to Function1<Long, Unit>, passing the category id through unchanged.
 */
package unnamed

internal class CategoryDeleteForwarder(
    private val onCategoryItemDelete: (Long) -> Unit
) : Function1<Long, Unit> {
    override fun invoke(categoryId: Long) {
        onCategoryItemDelete(categoryId)
    }
}
