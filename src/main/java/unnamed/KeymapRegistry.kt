package unnamed

/**
 * The actions a key can be mapped to: the MAG remote keys, then the app's own actions. A key map
 * stores an action by its name.
 */
object KeymapRegistry {
    @JvmField
    val remoteKeys: List<RemoteKey> = RemoteKey.values().toList()

    @JvmField
    val keys: List<AppAction> = AppAction.values().toList()

    /** The action stored under this name, or null. */
    @JvmStatic
    fun find(name: String): RemoteCode? =
        remoteKeys.firstOrNull { it.name == name } ?: keys.firstOrNull { it.name == name }
}

/**
 * An entry of the key map action list: the stored action name, the label shown and an icon (0 for
 * none).
 */
data class ActionListItem(val name: String, val label: String, val iconResId: Int = 0)
