/*
 * Passes a video size change, with player, width and height, to j9.c when selector is 0 and to
 * m7.a otherwise.
 */
package app.dispatch;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.j9;
import com.inmobi.media.m7;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final int selector;
    /**
     * Must be a j9 for selector 0 and an m7 for other selectors, or the cast throws
     * ClassCastException.
     */
    public final View view;

    public VideoSizeListener(View view, int selector) {
        this.selector = selector;
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        switch (selector) {
        case 0:
            j9.c((j9) view, player, width, height);
            return;
        default:
            m7.a((m7) view, player, width, height);
            return;
        }
    }
}
