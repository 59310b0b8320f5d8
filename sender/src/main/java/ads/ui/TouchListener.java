/*
 * Declares a touch callback that takes an Android MotionEvent and returns a boolean.
 */
package ads.ui;

import android.view.MotionEvent;

public interface TouchListener {
    boolean onTouch(MotionEvent motionEvent);
}
