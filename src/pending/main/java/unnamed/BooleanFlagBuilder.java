/*
 * Sets the seven boolean flags M to S on the FlagSettings message held by MessageBuilder. Every
 * setter follows the same two steps: it calls ensureMutable, then passes the message and the value
 * to the matching static setter on FlagSettings.
 */
package unnamed;

public final class BooleanFlagBuilder extends MessageBuilder {

    public final void setFlagM(boolean value) {
        // ensureMutable runs before each write, so a setter never writes into the message without
        // it.
        this.ensureMutable();
        FlagSettings.setFlagM((FlagSettings) this.message, value);
    }

    public final void setFlagN(boolean value) {
        this.ensureMutable();
        FlagSettings.setFlagN((FlagSettings) this.message, value);
    }

    public final void setFlagO(boolean value) {
        this.ensureMutable();
        FlagSettings.setFlagO((FlagSettings) this.message, value);
    }

    public final void setFlagP(boolean value) {
        this.ensureMutable();
        FlagSettings.setFlagP((FlagSettings) this.message, value);
    }

    public final void setFlagQ(boolean value) {
        this.ensureMutable();
        FlagSettings.setFlagQ((FlagSettings) this.message, value);
    }

    public final void setFlagR(boolean value) {
        this.ensureMutable();
        FlagSettings.setFlagR((FlagSettings) this.message, value);
    }

    public final void setFlagS(boolean value) {
        this.ensureMutable();
        FlagSettings.setFlagS((FlagSettings) this.message, value);
    }

    /**
     * The message is handed to MessageBuilder, and each setter later casts it to FlagSettings.
     */
    public BooleanFlagBuilder(e87 message) {
        super(message);
    }
}
