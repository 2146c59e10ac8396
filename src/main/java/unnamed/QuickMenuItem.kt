package unnamed

/** A media player in the quick menu's player list. */
class QuickMenuItem(
    val name: String,
    override val description: String,
    val selected: Boolean,
    val clickAction: () -> Any?
) : DynamicItem {
    override val title get() = name
    override val checked get() = selected
    override val action get() = clickAction
}
