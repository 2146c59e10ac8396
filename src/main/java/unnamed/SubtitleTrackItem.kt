package unnamed

/** A subtitle or audio track in the quick menu's track lists. */
class SubtitleTrackItem(
    override val title: String,
    val subtitle: String,
    override val checked: Boolean,
    val onCheckChanged: () -> Any?
) : DynamicItem {
    override val description get() = subtitle
    override val action get() = onCheckChanged
}
