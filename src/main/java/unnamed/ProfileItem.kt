package unnamed

/** A profile in the quick menu's profile list. */
class ProfileItem(
    val text: String,
    val secondaryText: String,
    val isSelected: Boolean,
    val onAction: () -> Any?
) : DynamicItem {
    override val title get() = text
    override val description get() = secondaryText
    override val checked get() = isSelected
    override val action get() = onAction
}
