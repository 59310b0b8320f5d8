/*
 * Base for dialogs that inflate a subclass-supplied layout into a title-less, transparent, centred
 * window that is not cancelled by outside touches. onCreateView sets up the window before
 * inflating. onStart then sets the width to the real screen width minus one margin converted from
 * dp. Subclasses also supply releaseBinding, which runs in onDestroyView, and dismissCallback runs
 * after each dismissal reaches onDismiss.
 */
package app.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getLayoutId(): Int
    abstract fun releaseBinding()

    /**
     * Called from onDismiss after the base handling; while null, nothing extra runs.
     */
    var dismissCallback: Function0<*>? = null
    open fun getHorizontalMarginDp(): Int {
        return 15
    }
    open fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
    override fun dismiss() {
        // Dismiss is a no-op before the fragment is shown or once its dialog is hidden, so repeated
        // calls are harmless. A dismiss issued before the dialog first appears still removes it.
        if (dialog?.isShowing == true || (!isResumed && !isStateSaved && fragmentManager != null)) {
            super.dismiss()
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attr = attributes
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            attr.height = getDialogHeight()
            attr.gravity = Gravity.CENTER
            decorView.setPadding(0, 0, 0, 0)
            // Assigning attributes back is what hands the edited width, height and gravity to the
            // window.
            attributes = attr
        }
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseBinding()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    final override fun onStart() {
        super.onStart()

        dialog ?: return
        val displayMetrics: DisplayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // 屏幕真实宽度
        val screenWidth = context?.let {
            val realMetrics = DisplayMetrics()
            val windowManager = it.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealMetrics(realMetrics)
            realMetrics.widthPixels
        } ?: 0
        // dp 转 px
        val marginDp = getHorizontalMarginDp().toFloat()
        // Rounds dp to px: at density 2.75 and 15 dp, 2.75 * 15 + 0.5 = 41.75, which truncates to
        // 41 px.
        val paddingPixel = context?.let { (it.resources.displayMetrics.density * marginDp + 0.5f).toInt() } ?: 0
        // Only one margin is subtracted, so a 1080 px screen gives a 1039 px wide window; without
        // a context both terms are 0.
        val dialogWidth = screenWidth - paddingPixel
        dialog!!.window?.setLayout(dialogWidth, getDialogHeight())
    }

}
