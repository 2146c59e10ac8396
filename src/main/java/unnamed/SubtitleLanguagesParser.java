package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Stores the subtitle languages the page sets, primary then secondary, as AudioLanguagesParser does. */
public final class SubtitleLanguagesParser implements Function2<WebPlayerBridge, List<String>, Unit> {
    public static final SubtitleLanguagesParser INSTANCE = new SubtitleLanguagesParser();

    @Override
    public Unit invoke(WebPlayerBridge bridge, List<String> languages) {
        LanguagePair.save(bridge.getConfigAccessor(), languages, "pri_subtitle_lang", "sec_subtitle_lang");
        return Unit.INSTANCE;
    }
}
