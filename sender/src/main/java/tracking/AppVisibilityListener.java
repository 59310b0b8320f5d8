package tracking;

/** Told when the app is resumed or paused as a whole (process start/stop). */
public interface AppVisibilityListener {
    void onResume();

    void onPause();
}
