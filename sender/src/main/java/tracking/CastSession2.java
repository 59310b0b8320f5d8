package tracking;

/** Told when the app is resumed or paused as a whole (process start/stop). */
public interface CastSession2 {
    void onResume();

    void onPause();
}
