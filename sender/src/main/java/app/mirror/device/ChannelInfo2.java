/*
 * Holds one channel of a device: the owning device id, the channel's id and name, an icon
 * descriptor string with an optional decoded Bitmap, and a free-text note.
 */
package app.mirror.device;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

public final class ChannelInfo2 {

    @NotNull
    public final String deviceId;
    @NotNull
    public String channelId;
    @NotNull
    public final String channelName;
    @NotNull
    public final String iconInfo;
    /**
     * Null until something assigns it, and left out of toString.
     */
    public Bitmap icon;
    @NotNull
    public String note;

    public ChannelInfo2(@NotNull String deviceId, @NotNull String channelId, @NotNull String channelName, @NotNull String iconInfo) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.iconInfo = iconInfo;
        // The note starts as an empty string, not null, to match its @NotNull mark.
        this.note = "";
    }

    @NotNull
    @Override
    public String toString() {
        return "deviceId: " + this.deviceId + " channelName: " + this.channelName + " iconInfo: " + this.iconInfo;
    }
}
