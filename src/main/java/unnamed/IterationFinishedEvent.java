package unnamed;

import androidx.media3.common.FlagSet;

/** Told, per listener, that one round of events has been delivered, with the flags of the round. */
public interface IterationFinishedEvent {
    void onIterationFinished(Object listener, FlagSet flags);
}
