/*
 * Spreads socket channels over a fixed set of selector workers. The workers are built in doStart
 * and removed in doStop, so chooseSelector needs a started manager. chooseSelector weighs a worker
 * picked from the peer address against the next worker in round-robin order.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.concurrent.Executor;

public abstract class SelectorManager extends BeanContainer {

    public static final Logger4 LOG = LoggerRegistry.getLogger(SelectorManager.class.getName());
    public final Executor executor;
    public final TaskScheduler scheduler;
    public final SelectorWorker[] selectors;
    public long selectTimeout = 15000L;
    public final SelectStrategy strategy;
    /**
     * A round-robin counter that increases on every chooseSelector call, whichever worker is
     * returned.
     */
    public long nextSelectorIndex = 0L;

    public SelectorManager(Executor executor, TaskScheduler scheduler, int selectors) {
        this.strategy = SelectStrategy.DEFAULT;
        // At least one worker is needed, since chooseSelector takes indices modulo the array
        // length.
        if (selectors <= 0) {
            throw new IllegalArgumentException("No selectors");
        } else {
            this.executor = executor;
            this.scheduler = scheduler;
            this.selectors = new SelectorWorker[selectors];
        }
    }

    public final SelectorWorker chooseSelector(SocketChannel channel) {
        SelectorWorker[] selectors = this.selectors;
        SelectorWorker closest = null;
        try {
            SocketAddress remote = channel.getRemoteAddress();
            if (remote instanceof InetSocketAddress) {
                byte[] bytes = ((InetSocketAddress) remote).getAddress().getAddress();
                if (bytes != null) {
                    closest = selectors[(bytes[bytes.length - 1] & 0xFF) % selectors.length];
                }
            }
        } catch (IOException e) {
            // If reading the address fails, it is logged and only the round-robin choice remains.
            LOG.logException(e);
        }

        // Choose the current selector.
        SelectorWorker current = selectors[(int) (nextSelectorIndex++ % selectors.length)];

        // If the closest selector is under loaded compared to the current
        // one, then use the closest selector, otherwise use current.
        if (closest != null) {
            Selector s = closest.selector;
            int closestKeys = s != null && s.keys() != null ? s.keys().size() : 0;
            s = current.selector;
            int currentKeys = s != null && s.keys() != null ? s.keys().size() : 0;

            // The address-based worker wins only if its key count is below twice the current
            // count; with 5 against 3 it wins, since 5 < 6, but with current at 0 it never does.
            if (closestKeys < currentKeys * 2) {
                return closest;
            }
        }

        return current;
    }

    @Override
    public final void doStart() {
        for(int i = 0; i < this.selectors.length; ++i) {
            // Workers are created and registered before super.doStart runs.
            SelectorWorker selector = this.selectors[i] = new SelectorWorker(this, i, this.strategy);
            addBean(selector);
        }

        super.doStart();
    }

    @Override
    public final void doStop() {
        // Workers are removed after super.doStop; the array keeps them until the next doStart
        // replaces them.
        super.doStop();
        SelectorWorker[] selectors = this.selectors;
        int len = selectors.length;

        for(int i = 0; i < len; ++i) {
            SelectorWorker selectorz = selectors[i];
            removeBean(selectorz);
        }

    }

}
