package unnamed

/** Logs what a window call of the page answered, with its arguments. */
object EventReporter {
    @JvmStatic
    fun report(result: Any?, vararg args: Any?) {
        AppLogger.forest.d("%s -> %s", args.contentToString(), result)
    }
}
