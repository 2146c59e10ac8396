/*
 * Tracks a playback position that advances with real time while running. d() returns the stored
 * position plus the milliseconds since startedAtRealtime, taken from SystemClock.elapsedRealtime
 * and scaled through the current speed parameters; seek and c rebase that pair.
 */
package unnamed;

import android.os.SystemClock;

public final class PlaybackTimer implements n83 {
    public final ha0 clock;
    public boolean running;
    public long position;
    public r04 speed = r04.I;
    public long startedAtRealtime;

    public PlaybackTimer(ha0 clock) {
        this.clock = clock;
    }

    @Override
    public final r04 a() {
        return this.speed;
    }

    public final void seek(long timeUs) {
        this.position = timeUs;
        if (this.running) {
            ((ku5) this.clock).getClass();
            this.startedAtRealtime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final void c(r04 speed) {
        if (this.running) {
            // Time already elapsed at the old speed is folded into position first, so the new
            // speed counts only from this moment.
            seek(d());
        }
        this.speed = speed;
    }

    @Override
    public final long d() {
        long position = this.position;
        if (this.running) {
            ((ku5) this.clock).getClass();
            long elapsedMs = SystemClock.elapsedRealtime() - this.startedAtRealtime;
            r04 parameters = this.speed;
            // When speed.e equals 1.0F the elapsed time goes through gd6.M; otherwise it is
            // multiplied by speed.s.
            position += parameters.e == 1.0F ? gd6.M(elapsedMs) : elapsedMs * parameters.s;
        }
        return position;
    }

    public final void start() {
        if (this.running) {
            return;
        }
        ((ku5) this.clock).getClass();
        this.startedAtRealtime = SystemClock.elapsedRealtime();
        this.running = true;
    }
}
