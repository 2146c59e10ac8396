/*
 * Holds a server IP and its share names, and Jackson serializes them through the annotated getters
 * under the keys additionalIPs, serverIP and shares.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public final class ServerShareConfig implements PageJsonModel {

    public final List<String> additionalIPs;

    public final String serverIP;

    public final List<String> shares;

    /**
     * additionalIPs is always the empty list. The shares list is stored as given, not copied.
     */
    public ServerShareConfig(ArrayList shares, String serverIP) {
        // Collections.emptyList() is unmodifiable, so additionalIPs cannot be added to.
        List<String> emptyList = java.util.Collections.emptyList();
        this.shares = shares;
        this.serverIP = serverIP;
        this.additionalIPs = emptyList;
    }

    @JsonProperty("additionalIPs")
    public final List<String> getAdditionalIPs() {
        return this.additionalIPs;
    }

    /**
     * The JSON key is serverIP even though the Java getter is named getServerIp.
     */
    @JsonProperty("serverIP")
    public final String getServerIp() {
        return this.serverIP;
    }

    @JsonProperty("shares")
    public final List<String> getShares() {
        return this.shares;
    }
}
