/*
 * Declares a callback that receives an orientation as an int value.
 */
package ads.ui;

public interface OrientationListener {
    void setOrientation(int orientation);
}
