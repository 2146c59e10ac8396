package unnamed

/** One entry of the main screen's side drawer: its title and what it runs. */
class DrawerItem(@JvmField val title: Int, @JvmField val action: Runnable) {
    override fun toString() = "DrawerItem(title=$title)"
}
