package discovery;

import playback.PlayRequest;

import java.util.ArrayList;

/**
 * The pending play request; AirPlayConnect keeps at most one.
 */
public class PlaybackRequestQueue {
    public final ArrayList<PlayRequest> requests = new ArrayList<>();

    public static class Holder {
        public static final PlaybackRequestQueue instance = new PlaybackRequestQueue();
    }
}
