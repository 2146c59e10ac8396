package unnamed

internal fun WebPlayerBridge.parseConfigArgsAction2(configStr: String) {
    // The parsed arguments replace whatever ConfigArgsStore held before.
    ConfigArgsStore.set(ArgsParser.parse(this, configStr, ConfigArgs::class.java) as ParsedArgs)
    AppLogger.forest.e("Could not parse args: %s", configStr)
}
