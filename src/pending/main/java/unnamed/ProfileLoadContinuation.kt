/*
 * Suspends on the loader's sequence with await and returns its result.
 */
package unnamed

suspend fun ProfileLoader.loadProfile() = sequence.await()
