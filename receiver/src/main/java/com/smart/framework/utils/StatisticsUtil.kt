/*
 * Sends named analytics events to Firebase Analytics, either from a ready Bundle or from a map
 * whose values are converted into one. The map overload copies supported values into a new Bundle
 * and then hands it to the Bundle overload. That overload fetches the FirebaseAnalytics instance
 * for the context on each call.
 */
package com.smart.framework.utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

object StatisticsUtil {
    private const val TAG = "StatisticsUtil"
    /**
     * Stores a value that is nearly whole as an Int and any other value as a Double. For example,
     * 3.0004 becomes Int 3 and 2.5 stays Double 2.5. A value that is not a Number is stored as 0.
     */
    private fun putDecimal(key: String, value: Any?, bundle: Bundle) {
        if (value is Number) {
            val i = value.toInt()
            val d = value.toDouble()
            if (Math.abs(d - i) < 0.001) {
                bundle.putInt(key, i)
            } else {
                bundle.putDouble(key, d)
            }
        } else {
            bundle.putInt(key, 0)
        }

    }

    fun logEvent(context: Context, key: String, bundle: Bundle?) {
        val inst = FirebaseAnalytics.getInstance(context)
        // A null bundle is sent as an empty one.
        inst.logEvent(key, bundle ?: Bundle())
    }


    fun logEvent(context: Context, key: String, params: Map<String, Any?>) {
        val bundle = Bundle()
        params.forEach { (k, v) ->
            if (v is Boolean) {
                bundle.putBoolean(k, v)
            } else if (v is String) {
                bundle.putString(k, v)
            } else if (v is Int) {
                bundle.putInt(k, v)
            } else if (v is Long) {
                bundle.putLong(k, v)
            } else if (v is Float) {
                putDecimal(k, v, bundle)
            } else if (v is Double) {
                putDecimal(k, v, bundle)
            } else {
                // Null values and unsupported types are left out with a warning, and the rest of
                // the event is still sent.
                Log.w(TAG, "logEvent: key($k) not supported")
            }
        }
        logEvent(context, key, bundle)
    }
}
