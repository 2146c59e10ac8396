package unnamed;

/** The portal types of a profile (Profile.getType()). */
public final class ProfileTypeHandler {
    public static final String STALKER = "stalker";
    public static final String MAG = "mag";

    private ProfileTypeHandler() {
    }

    public static boolean isStalkerProfile(String type) {
        return STALKER.equals(type);
    }
}
