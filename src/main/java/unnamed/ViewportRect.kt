package unnamed

/** The video window rectangle that the page set through gSTB.SetViewport. */
data class ViewportRect(val x: Int, val y: Int, val width: Int, val height: Int)
