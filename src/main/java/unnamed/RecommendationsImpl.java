package unnamed;

import android.content.Context;

/**
 * Holds what scheduling the recommendation refresh needs: the context for the alarm and the
 * settings repository that says whether the recommendation service is used.
 */
public final class RecommendationsImpl implements Recommendations {
    public final Context context;
    public final SettingsRepositoryImpl settingsRepository;

    public RecommendationsImpl(Context context, SettingsRepositoryImpl settingsRepository) {
        this.context = context;
        this.settingsRepository = settingsRepository;
    }
}
