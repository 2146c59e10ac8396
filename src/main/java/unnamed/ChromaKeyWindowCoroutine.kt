/*
 * Turns chroma keying on for mode 1 and off otherwise: window 0 uses the web view, window 1 the
 * video view, other numbers nothing.
 */
package unnamed

suspend fun StbBridge.ChromaKeyWindowCoroutine(winNum: Int, mode: Int) {
  when (winNum) {
    0 -> {
      pendingStart = mode == 1
      webView?.let { player ->
        player.chromaKeyEnabled = pendingStart
        // Redraws the web view as a separate task so the chroma-key change shows.
        launchTask { (player as android.view.View).invalidate() }
      }
    }
    1 -> {
      initialized = mode == 1
      videoView?.setEnableChromaKey(initialized)
    }
  }
}
