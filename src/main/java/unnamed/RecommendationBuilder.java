/*
 * Builds one recommendation Notification from six constructor values when build() is called,
 * keeping no other state, so build() can be called again for an identical card. The priority
 * number feeds both the rank extra and the sort key, and the first flag alone picks the
 * notification's priority level.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

/**
 * Builds one Android TV recommendation card: the profile name as title, the application name as
 * text, ranked by priority (higher first), opening the profile through the pending intent.
 */
public final class RecommendationBuilder {
    private final Context context;
    private final String title;
    private final String description;
    private final int priority;
    private final boolean first;
    private final PendingIntent intent;

    public RecommendationBuilder(Context context, String title, String description, int priority, boolean first, PendingIntent intent) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.priority = priority;
        this.first = first;
        this.intent = intent;
    }

    public Notification build() {
        Bundle extras = new Bundle();
        // The same priority is also set below as the sort key, as its decimal string; for example,
        // priority 3 gives rank 3 and sort key "3".
        extras.putInt("rank", priority);
        // An application without an icon resource reports id 0, so the platform's play icon is
        // used instead and the card always has a small icon.
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_media_play;
        // Ongoing keeps the user from dismissing the card, and local-only keeps it from being
        // bridged to other devices.
        return new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(description)
                .setPriority(first ? Notification.PRIORITY_HIGH : Notification.PRIORITY_DEFAULT)
                .setSortKey(String.valueOf(priority))
                .setLocalOnly(true)
                .setOngoing(true)
                .setCategory(Notification.CATEGORY_RECOMMENDATION)
                .setSmallIcon(icon)
                .setContentIntent(intent)
                .addExtras(extras)
                .build();
    }
}
