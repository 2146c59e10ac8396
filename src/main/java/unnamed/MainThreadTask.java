package unnamed;

import com.telvovia.stbemu.core.player.ijk.impl.IjkPlayer;

/**
 * IjkPlayer's work on the main thread around a new IjkMediaPlayer: 0 attaches the current surface
 * to it, 4 registers the surface callback again after the old player was reset.
 */
public final class MainThreadTask implements Runnable {
    public final IjkPlayer player;
    public final int kind;

    public MainThreadTask(IjkPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                player.getSurface().ifPresent(player::attachSurface);
                break;
            case 4:
                player.getSurfaceHolder().ifPresent(new ConsumerAdapter(16, new SurfaceHolderInitializer(player)));
                break;
            default:
                AppLogger.forest.w("Unknown IJK task %d", kind);
                break;
        }
    }
}
