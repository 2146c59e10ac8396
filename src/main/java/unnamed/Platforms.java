package unnamed;

import java.util.List;

/** The ABIs an update is built for, stored comma separated in app_updates.platforms. */
public final class Platforms {
    public final List<String> abis;

    public Platforms(List<String> abis) {
        this.abis = abis;
    }

    public boolean supports(String abi) {
        return abis.contains(abi);
    }

    @Override
    public String toString() {
        return String.join(",", abis);
    }
}
