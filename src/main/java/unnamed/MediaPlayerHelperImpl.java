package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.telvovia.stb.emu.pro.R;

import dagger.Lazy;

import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * The player manager. It registers the external player, MainActivity the player engines (exo, ijk,
 * vlc, mpv) and gives it the video container; it then makes players in that container, keeps the
 * current one, and forwards the current player's state changes to whoever listens. With no
 * current player, the current profile's media player is made, or the default engine when the
 * profile names one that is not registered.
 */
public final class MediaPlayerHelperImpl {
    /** Registered engines by id, in registration order. */
    public static final LinkedHashMap<String, ActivityEntry> players = new LinkedHashMap<>();
    /** The engine used when a requested id is not registered. */
    public static String defaultPlayerId;

    public final Context context;
    public final Context appContext;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Map<String, ActivityEntry> playerMap = players;
    /** The view the players' surfaces live in; MainActivity sets it. */
    public SoftReference<View> videoContainer = new SoftReference<>(null);
    /** Id of the current player's engine. */
    public String playerId;

    private final Lazy config;
    private final Lazy settings;
    private final Lazy mediaSessionController;
    private final EventPublisher statusPublisher = new EventPublisher();
    private final PublishSubject<PlayerEvent> events = PublishSubject.create();
    /** The current player's states, whichever player is current. */
    public final Observable<PlayerEvent> playerEvents = events;

    private Player currentPlayer;
    private Disposable currentPlayerEvents;
    private FileMetadata lastMedia;
    private StreamSettings lastSettings;

    public MediaPlayerHelperImpl(Context context, Lazy config, Lazy settings,
            Lazy mediaSessionController) {
        this.context = context;
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.settings = settings;
        this.mediaSessionController = mediaSessionController;
        // The external player is the manager's own (SwitchSupplier 5); MainActivity registers the engines.
        registerPlayer("external", R.string.player_name_external, new SwitchSupplier(5), false);
    }

    /** Registers an engine; the classSupplier gives its class (SwitchSupplier 0 to 3). */
    public void registerPlayer(String id, int nameRes, Supplier classSupplier, boolean isDefault) {
        Class<? extends Player> playerClass = (Class<? extends Player>) classSupplier.get();
        players.put(id, new ActivityEntry(id, nameRes, context.getString(nameRes), playerClass));
        if (isDefault || defaultPlayerId == null) {
            defaultPlayerId = id;
        }
        AppLogger.forest.d("Registered player %s: %s", id, playerClass.getName());
    }

    /** The current player; with none yet, the current profile's player becomes current. */
    public synchronized Player player() {
        if (currentPlayer == null) {
            String id = ((ConfigImpl) config.get()).profile.getMediaPlayer();
            AppLogger.forest.i("No current player, using the profile's: %s", id);
            findPlayer(id).setAsCurrent();
        }
        return currentPlayer;
    }

    public Player getPlayer() {
        return player();
    }

    public synchronized Player getCurrentPlayer() {
        return currentPlayer;
    }

    /** A new player of the engine with that id, or of the default engine when none has it. */
    public Player findPlayer(String id) {
        ActivityEntry entry = id != null ? players.get(id) : null;
        if (entry == null) {
            AppLogger.forest.w("Player '%s' is not registered, using '%s'", id, defaultPlayerId);
            entry = players.get(defaultPlayerId);
        }
        if (entry == null) {
            throw new IllegalStateException("No media player registered");
        }
        return createPlayer(context, entry.playerClass);
    }

    public Player select(String id) {
        return findPlayer(id);
    }

    /** A new player of that class in the video container. It becomes current by setAsCurrent(). */
    public Player createPlayer(Context context, Class<? extends Player> playerClass) {
        View container = videoContainer.get();
        if (container == null) {
            throw new IllegalStateException("Video container not set");
        }
        boolean mediaSessions = ((SettingsRepositoryImpl) settings.get()).settings.isUseMediaSessions();
        try {
            Constructor<? extends Player> constructor =
                    playerClass.getConstructor(View.class, MediaPlayerHelperImpl.class, PlayerConfiguration.class);
            return constructor.newInstance(container, this, new PlayerConfiguration(mediaSessions));
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("Cannot create player " + playerClass.getName(), cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create player " + playerClass.getName(), e);
        }
    }

    /**
     * Makes the player current: the previous one stops and is released (its media is kept for
     * reloadPlayer), the new one initialises its surface, and its state changes are forwarded.
     */
    public synchronized void setCurrentPlayer(Player player) {
        if (player == currentPlayer) {
            return;
        }
        Player previous = currentPlayer;
        if (previous != null) {
            lastMedia = previous.getFileMetadata();
            lastSettings = previous.getStreamSettings();
            if (currentPlayerEvents != null) {
                currentPlayerEvents.dispose();
            }
            previous.stop();
            previous.release();
        }
        currentPlayer = player;
        playerId = idOf(player);
        AppLogger.forest.i("Current player: %s (%s)", playerId, player);
        player.init();
        currentPlayerEvents = player.getStatusPublisher().subscribe(this::forward);
        MediaSessionController controller = (MediaSessionController) mediaSessionController.get();
        if (controller != null && controller.getSession() != null) {
            controller.updateSession();
        }
    }

    /** Plays on the current player the media that the previous player played, if any. */
    public void reloadPlayer() {
        Player player = player();
        FileMetadata media = lastMedia;
        if (media == null || media.url == null || media.url.isEmpty()) {
            AppLogger.forest.d("Nothing to reload");
            return;
        }
        StreamSettings settings = lastSettings != null ? lastSettings
                : new StreamSettings(-1, -1, -1, 0L, "", new String[0], new String[0], false, 0, 0);
        lastMedia = null;
        lastSettings = null;
        player.play(media, settings);
    }

    /** Publishes the current player's state changes, whichever player is current. */
    public EventPublisher statusPublisher() {
        return statusPublisher;
    }

    private void forward(Object event) {
        statusPublisher.publish(event);
        if (event instanceof StateEvent) {
            events.onNext(((StateEvent) event).event);
        }
    }

    private static String idOf(Player player) {
        for (ActivityEntry entry : players.values()) {
            if (entry.playerClass == player.getClass()) {
                return entry.id;
            }
        }
        return null;
    }
}
