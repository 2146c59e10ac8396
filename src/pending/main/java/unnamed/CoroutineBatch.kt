package unnamed

/** Collects the actions through [runner], then runs them one after another. A failing action
  * does not stop the remaining ones; the first error is rethrown at the end with the later
  * errors added to it as suppressed.
  */
suspend fun CoroutineBatch.runEachCollectingErrors(functions: List<suspend () -> Unit>, runner: SuspendRunner) {
  val coroutines: MutableList<suspend () -> Unit> = mutableListOf()

  runner.execute {
    coroutines.addAll(functions)
  }
  var error: Throwable? = null
  coroutines.forEach { coroutine ->
    try {
      coroutine.invoke()
    } catch (t: Throwable) {
      // Copied to a local val so the smart cast holds; only the first error is thrown, later ones
      // ride along as suppressed.
      val current = error
      if (current == null) error = t else current.addSuppressed(t)
    }
  }
  // Reached only after every action has run; with no actions or no failures nothing is thrown.
  error?.let { throw it }
}
