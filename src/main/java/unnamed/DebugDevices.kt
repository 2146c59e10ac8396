package unnamed

/** Device ids (Settings.Secure.ANDROID_ID) on which MainActivity skips its compatibility check. */
object DebugDevices {
    @JvmField
    val ids: Set<String> = emptySet()
}
