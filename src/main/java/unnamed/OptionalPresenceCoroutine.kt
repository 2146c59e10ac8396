/*
 * Passes the optional source's value, when present, to PresentValueAction.
 */
package unnamed

suspend fun StbBridge.callIfPresent() {
  (optionalSource() as OptionalSource).value().ifPresent(PresentValueAction)
}
