package unnamed

/** An entry of a list shown to the user (see ItemInfo). */
interface ListItem
