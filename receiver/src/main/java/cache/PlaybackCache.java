package cache;

/**
 * The latest audio state received, kept for an audio screen opened later.
 */
public class PlaybackCache {
    public byte[] coverBytes = new byte[0];
    public int progress;
    public int duration;
    public String artist = "";
    public String trackName = "";
    public String albumName = "";
    /** Playing until the sender says paused, as onAudioMetadata reads a missing state. */
    public boolean isPlaying = true;
}
