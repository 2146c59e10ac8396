package unnamed;

import com.telvovia.stbemu.App;

import dagger.Lazy;

/**
 * Tasks that App runs in the background. 26, scheduled at the end of App.onCreate, opens the
 * settings repository (and so the database) ahead of the first screen.
 */
public final class AppTask implements Runnable {
    public final App app;
    public final int kind;

    public AppTask(App app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 26:
                Lazy settingsRepository = app.settingsRepository;
                if (settingsRepository != null) {
                    settingsRepository.get();
                }
                break;
            default:
                throw new IllegalStateException("Unknown task " + kind);
        }
    }
}
