package insets;

/**
 * Dark bar icons on light status/navigation bars, picked per API level (the same split as
 * AndroidX's WindowInsetsControllerCompat, whose variants are not public in core 1.6).
 */
public abstract class InsetsController {
    public abstract void setStatusBarLight(boolean light);

    public abstract void setNavigationBarLight(boolean light);
}
