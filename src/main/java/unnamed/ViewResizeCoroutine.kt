/*
 * Resizes the held chroma-key player, if any, to width by height; otherwise does nothing.
 */
package unnamed

suspend fun ViewResizer.resizeIfNecessary(width: Int, height: Int) {
  this@resizeIfNecessary.chromaKeyPlayerHolder?.let {
    (it as ChromaKeyPlayer).resizeTo(width, height)
  }
}
