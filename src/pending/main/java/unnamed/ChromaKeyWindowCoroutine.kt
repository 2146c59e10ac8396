package unnamed

suspend fun StbBridge.ChromaKeyWindowCoroutine(winNum: Int, mode: Int) {
  // Only window numbers 0 and 1 are handled. Any mode except 1 disables chroma key.
  when (winNum) {
    0 -> {
      pendingStart = mode == 1
      player()?.let { player ->
        (player as ChromaKeyPlayer).setChromaKeyEnabled(pendingStart)
        launchTask { player.refreshView() }
      }
    }
    1 -> {
      initialized = mode == 1
      chromaKeyView()?.setEnableChromaKey(initialized)
    }
  }
}
