package unnamed

/** One choice of the quick menu's dynamic list: its text, its hint, whether it is current, and what it does. */
interface DynamicItem {
    val title: String
    val description: String
    val checked: Boolean
    val action: () -> Any?
}
