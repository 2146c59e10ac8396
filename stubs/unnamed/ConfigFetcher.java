package unnamed;

import java.util.Map;

/**
 * Plain stand-in for the remote configuration fetcher (remote configuration is not served): there
 * is no server, so every fetch fails.
 */
public final class ConfigFetcher {
    public static final int[] FETCH_CODES = {2, 4, 8, 16, 32, 64, 128, 256};

    public final ConfigStore metadataStore;

    public ConfigFetcher(ConfigStore metadataStore) {
        this.metadataStore = metadataStore;
    }

    public Invocation fetchIfCacheExpired(long cacheExpirationSeconds, Invocation task, Map customHeaders) {
        return Invocation.failure(new IllegalStateException("Remote configuration is not available"));
    }
}
