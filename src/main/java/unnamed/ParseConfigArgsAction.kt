package unnamed

internal suspend fun WebPlayerBridge.parseConfigArgsAction2(configStr: String) {
    // The parsed arguments replace whatever ConfigArgsStore held before.
    val args = BridgeJson.parseJson(this, configStr, ConfigArgs::class.java)
    if (args == null || args.uri == null) {
        AppLogger.forest.e("Could not parse args: %s", configStr)
        return
    }
    ConfigArgsStore.set(args)
    playUri(args.uri, args.position * 1000)
}
