package unnamed

/** The answer to a permission request of MainActivity (the first permission only). */
class PermissionResult(@JvmField val requestCode: Int, @JvmField val granted: Boolean) {
    override fun toString() = "PermissionResult(requestCode=$requestCode, granted=$granted)"
}
