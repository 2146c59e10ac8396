package unnamed;

/** The player's capabilities as the page reads them (GETTER_JSON_capabilities). */
public final class PlayerSettings implements PageJsonModel {
    public boolean supportsPlayback;
    public boolean supportsPause;
    public boolean supportsSeek;
    public boolean supportsSpeed;
    public boolean supportsLoop;
    public boolean supports3D;
    public boolean supportsDolbyDigital;
    public boolean supportsVideoWindowMode;
}
