package unnamed

import java.io.InputStream

/**
 * A mount table line of a storage volume: fuse, vold block devices, /mnt or /storage, but not tmpfs,
 * asec, obb or the /mnt/runtime views. The exclusions are tested first.
 */
fun String.isStorageDevice(): Boolean {
    AppLogger.forest.d("isStorageMountPoint(%s)", this)
    val excluded = contains("tmpfs") || contains("/mnt/asec") || contains("/mnt/obb") ||
        startsWith("/mnt/runtime/read/") || startsWith("/mnt/runtime/write/") || startsWith("/mnt/runtime/default/")
    return !excluded && (contains("/dev/fuse") || startsWith("/dev/block/vold") || startsWith("/mnt") || startsWith("/storage"))
}

/** The whole stream as text, each line ended by "\r\n"; the stream is closed at its end. */
fun InputStream.readAsString(): String {
    val sb = StringBuilder()
    bufferedReader(Charsets.UTF_8).forEachLine { sb.append(it).append("\r\n") }
    close()
    return sb.toString()
}

/**
 * Whether a found volume is new: null never is, a volume whose mount point is listed already is
 * not, and the emulated roots are not once "/storage/emulated/0" is listed.
 */
fun List<StorageInfo>.shouldAdd(storage: StorageInfo?): Boolean {
    AppLogger.forest.d("shouldAddStorage(%s, %s)", this, storage)
    if (storage == null) return false
    if (isEmpty()) return true
    val mountPoint = storage.mountPath
    if (any { it.mountPath == mountPoint }) {
        AppLogger.forest.d("Mount point %s already exists", mountPoint)
        return false
    }
    if (mountPoint != "/storage/emulated/legacy" && mountPoint != "/storage/emulated") return true
    return none { it.mountPath == "/storage/emulated/0" }
}
