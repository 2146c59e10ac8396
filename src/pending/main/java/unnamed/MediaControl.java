/*
 * Playback control contract: play, stop, seek, query state and reset.
 */
package unnamed;

public interface MediaControl extends MediaComponent {

    public void stop();

    public void play();

    public void seek(int state);

    public MediaState getState();

    public MediaControl reset();
}
