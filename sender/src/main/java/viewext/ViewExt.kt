package viewext

import android.os.SystemClock
import android.view.View

/** A click listener that lets one tap through and drops taps that follow within half a second. */
fun View.setOnSingleClickListener(listener: Function1<View, *>) {
    var lastClickAt = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickAt >= 500L) {
            lastClickAt = now
            listener.invoke(it)
        }
    }
}
