/*
 * Shows a Toast with the given message from the given context, for either the long or the short
 * duration.
 */
package com.smart.framework.utils

import android.content.Context
import android.widget.Toast

object Toaster {
    fun showLong(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun showShort(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
