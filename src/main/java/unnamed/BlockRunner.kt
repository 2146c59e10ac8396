/*
 * Runs the given suspending block once and returns what it yields, including null.
 */
package unnamed

suspend fun BlockRunner(block: suspend () -> Any?): Any? {
    return block()
}
