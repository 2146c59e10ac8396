package unnamed

import java.io.InputStream

/** The mount table's storage checks in the form StorageMountManager calls them; PlatformHelper holds them. */
fun String.isStorageDevice(): Boolean = PlatformHelper.isStorageMountPoint(this)

fun InputStream.readAsString(): String = PlatformHelper.readStreamAsString(this)

fun List<StorageInfo>.shouldAdd(storage: StorageInfo?): Boolean = PlatformHelper.shouldAddStorage(ArrayList(this), storage)
