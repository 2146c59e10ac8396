package unnamed;

/** HLS stream information for GETTER_JSON_HLSInfo; the player reports none, so the object is empty. */
public final class HlsInfo implements PageJsonModel {
}
