package unnamed;

/**
 * A firmware image's header as WorkerTask (mode 2) reads it: the date, version and description
 * lines, and the read state (23 reading, 21 done, 27 failed).
 */
public final class DeviceInfoHolder {
    public volatile int state;
    public final Details details = new Details();

    public static final class Details {
        public String date;
        public String v;
        public String forceStartApp;
    }
}
