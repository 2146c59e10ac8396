package unnamed;

import java.util.function.Consumer;

/**
 * Kind 1: sends the remote key to an input handler.
 */
public final class RemoteKeyAction implements Consumer<Object> {
    public final int kind;
    public final RemoteKey key;

    public RemoteKeyAction(int kind, RemoteKey key) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public void accept(Object inputHandler) {
        ((DefaultInputHandler) inputHandler).sendKey(key);
    }
}
