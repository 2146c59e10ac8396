package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads crash-reporting settings from their JSON form. */
public interface SettingsParser {
    CachedSettings parseSettings(ElementFilter filter, JSONObject json) throws JSONException;
}
