package unnamed

import android.util.LruCache

/** Cache of SMB entries found by path walks. */
class SmbFileCache {
    @JvmField
    val lruCache: LruCache<String, Any> = LruCache(512)
}
