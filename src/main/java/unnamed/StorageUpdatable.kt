package unnamed

/** Something that rebuilds its view of the mounted storage on request. */
interface StorageUpdatable {
    fun update()
}
