/*
 * Plain mutable holder whose public fields stay null until a caller assigns them.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Media meta structure.
 */
public final class MediaInfo {

    public String title;

    public MediaGroup group;

    public String url;

    public PlaybackFlags settings;

    public EpgInfo epg;

    public ArrayList tracks;

}
