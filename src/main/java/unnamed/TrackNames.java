package unnamed;

import android.content.Context;

import com.telvovia.stb.emu.pro.R;

import java.util.List;
import java.util.Locale;

/** Names of tracks as the menus show them. */
public final class TrackNames {
    private TrackNames() {
    }

    /**
     * The track's own name; for a track without one, the name of its language, else its number.
     */
    public static String getDisplayName(Context context, Track track) {
        String name = track.getName();
        if (name != null && !name.trim().isEmpty()) {
            return name.trim();
        }
        List languages = track.getLanguages();
        if (languages != null) {
            for (Object language : languages) {
                if (language != null && !language.toString().isEmpty()) {
                    return new Locale(language.toString()).getDisplayLanguage();
                }
            }
        }
        return context.getString(R.string.track_number, track.getTrackId());
    }
}
