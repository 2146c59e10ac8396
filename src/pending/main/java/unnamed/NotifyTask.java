/*
 * Task that writes a trace log saying whether it is sending alive or byebye messages, and then
 * runs the base j35.a() in both modes. Its logger comes from w03.b for j35.class, not for this
 * class.
 */
package unnamed;

public final class NotifyTask extends j35 {

    public final int mode;
    public final n03 logger;

    public NotifyTask(cc6 cc, int mode) {
        super(cc);
        this.logger = w03.b(j35.class);
        this.mode = mode;
    }

    // mode 0 announces "alive", any other mode announces "byebye"
    @Override
    public final void a() {

        final n03 logger = this.logger;

        switch (mode) {
            case 0:
                StringFormats.consume(J);
                logger.trace("Sending alive messages (3 times) for: " + null);
                break;
            default:
                StringFormats.consume(J);
                logger.trace("Sending byebye messages (3 times) for: " + null);
        }
        // Runs after the trace line whatever the mode.
        super.a();
    }

}
