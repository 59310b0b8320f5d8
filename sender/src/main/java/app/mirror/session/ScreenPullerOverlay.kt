/*
 * Keeps a tiny 10×10 pixel overlay window on screen that cannot take focus or touches. A timer
 * runs DeviceSearchTimerTask every 60 ms while the window is shown. show replaces any existing
 * window before it adds a new one, and hide removes the window and cancels the timer. Both methods
 * are synchronized on the object, so they never interleave.
 */
package app.mirror.session

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import java.util.Timer

object ScreenPullerOverlay {

    var isShowing = false
    @JvmField
    var overlayView: TextView? = null
    var pullTimer: Timer? = null

    @Suppress("DEPRECATION")
    @Synchronized
    fun show(context: Context) {
        if (isShowing) {
            hide(context)
        }
        try {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params = WindowManager.LayoutParams().apply {
                val sdk = Build.VERSION.SDK_INT
                // Android 14 起保留默认窗口类型
                if (sdk < 34) {
                    // Below Android 8 the overlay uses the older phone window type.
                    type = if (sdk >= Build.VERSION_CODES.O) {
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    } else {
                        WindowManager.LayoutParams.TYPE_PHONE
                    }
                }
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                format = PixelFormat.TRANSLUCENT
                width = 10
                height = 10
                gravity = Gravity.TOP or Gravity.LEFT
            }
            overlayView = TextView(context)
            windowManager.addView(overlayView, params)

            pullTimer = Timer()
            // The timer starts at once and repeats with a fixed delay of 60 ms until hide cancels
            // it.
            pullTimer?.schedule(DeviceSearchTimerTask(0), 0, 60L)
            isShowing = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun hide(context: Context) {
        // Nothing happens when no overlay is marked as showing, so repeated hides do no harm.
        if (isShowing) {
            try {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.removeView(overlayView)
                pullTimer?.cancel()
                isShowing = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
