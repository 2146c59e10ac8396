package unnamed

/** An aspect ratio in the quick menu's aspect ratio list. */
class AspectRatioItem(
    val label: String,
    val hint: String,
    override val checked: Boolean,
    override val action: () -> Any?
) : DynamicItem {
    override val title get() = label
    override val description get() = hint
}
