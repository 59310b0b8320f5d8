package playback;

/**
 * A play request from a sender: its session and, for URL casting, the media URL.
 */
public class PlayRequest {
    public String sid;
    public String url;
}
