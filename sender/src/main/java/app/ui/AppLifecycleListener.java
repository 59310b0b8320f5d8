package app.ui;

/** Told when the whole app comes to the front or goes to the back. */
public interface AppLifecycleListener {
    void onForeground();

    void onBackground();
}
