package unnamed

/** Work that is run later, through the host's own task runner. */
interface DelayedRunHost {
    fun runTask(task: () -> Unit)

    fun performDelayedRun()
}
