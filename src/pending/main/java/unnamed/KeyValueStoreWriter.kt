package unnamed

internal class KeyValueStoreWriter(private val key: d74, private val owner: m85, private val value: Any?) {

    suspend operator fun invoke(store: ni3) {
        // A null value removes the key instead of storing it
        if (value != null) {
            store.c(key, value)
        } else {
            store.b()
            store.a.remove(key)
        }
        // Runs after both branches, so the owner is notified of removals as well as writes.
        m85.a(owner, store)
    }
}
