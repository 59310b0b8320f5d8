/*
 * Holds the icon, title and subtitle resource ids of one notification action plus a single pending
 * intent, all set once through the constructor or the create factory and read back through
 * getters.
 */
package app.compat;

import android.app.PendingIntent;

/**
 * Of the four intents passed in, only onAction is kept, as contentIntent.
 */
public final class MediaNotificationAction {
    public final int iconId;
    public final int subtitleId;
    public final int titleId;
    public final PendingIntent contentIntent;

    /**
     * The only mutable field; it starts false and nothing in this class reads or changes it.
     */
    public boolean enabled = false;

    /**
     * The two long arguments are accepted but not stored.
     */
    public MediaNotificationAction(int iconId, int titleId, int subtitleId, long j, long j2, PendingIntent playAction, PendingIntent onAction, PendingIntent pauseAction, PendingIntent offAction) {
        this.iconId = iconId;
        this.titleId = titleId;
        this.subtitleId = subtitleId;
        this.contentIntent = onAction;
    }

    public static MediaNotificationAction create(int iconId, int titleId, int subtitleId, long j, long j2, PendingIntent playAction, PendingIntent onAction, PendingIntent pauseAction, PendingIntent offAction) {
        return new MediaNotificationAction(iconId, titleId, subtitleId, j, j2, playAction, onAction, pauseAction, offAction);
    }

    public final int getTitleId() {
        return this.titleId;
    }

    public final int getSubtitleId() {
        return this.subtitleId;
    }

    public final int getIconId() {
        return this.iconId;
    }

    public final boolean hasContentIntent() {
        PendingIntent maybe = this.contentIntent;
        // Gives true only when a non-null onAction intent was passed in.
        return (maybe != null ? maybe : null) != null;
    }
}
