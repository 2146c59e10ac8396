/*
 * Listener that drives an l36 owner from channel events. a() calls G() only while the f0 flag is
 * clear and then sets the flag. d() decrements the e0 counter; when the counter reaches zero it
 * clears f0 and calls n(), and it always ends by passing itself to the channel's w.
 */
package unnamed;

public final class RefCountListener extends h36 {

    public l36 owner;

    @Override
    public final void a(g36 udpDatagramChannel) {
        l36 owner = this.owner;
        if (!owner.f0) {
            owner.G();
            owner.f0 = true;
        }
    }

    @Override
    public final void d(g36 udpDatagramChannel) {
        l36 owner = this.owner;
        int c = owner.e0;

        owner.e0 = c - 1;

        // Example: e0 going from 2 to 1 does nothing more; going from 1 to 0 resets f0, so the
        // next a() calls G() again.
        if (c - 1 == 0) {
            owner.f0 = false;
            owner.n();
        }

        udpDatagramChannel.w(this);
    }

}
