package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stores the audio languages the page sets, in the order primary then secondary; the same keys
 * GETTER_JSON_audioLanguages reads. A missing second entry clears the secondary language.
 */
public final class AudioLanguagesParser implements Function2<WebPlayerBridge, List<String>, Unit> {
    public static final AudioLanguagesParser INSTANCE = new AudioLanguagesParser();

    @Override
    public Unit invoke(WebPlayerBridge bridge, List<String> languages) {
        LanguagePair.save(bridge.getConfigAccessor(), languages, "pri_audio_lang", "sec_audio_lang");
        return Unit.INSTANCE;
    }
}
