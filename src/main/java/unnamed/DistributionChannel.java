/*
 * Enum of four distribution channels, each carrying an id from 1 to 4; toString prints that id, so
 * APP_STORE prints "4".
 */
package unnamed;

public enum DistributionChannel {
    DEVELOPER(1),
    USER_SIDELOAD(2),
    TEST_DISTRIBUTION(3),
    APP_STORE(4);

    private final int id;

    DistributionChannel(int i) {
        this.id = i;
    }

    public final int getId() {
        return this.id;
    }

    public final String toString() {
        return Integer.toString(this.id);
    }
}
