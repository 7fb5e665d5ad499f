package unnamed

/**
 * Passes each tapped category id straight through to the stored callback.
 */
private class CategoryIdTapAction(
    private val onCategoryIdTap: (Long) -> Unit,
) : (Long) -> Unit {
    override fun invoke(categoryId: Long) {
        onCategoryIdTap(categoryId)
    }
}
