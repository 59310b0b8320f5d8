/*
 * Shows one ad image by wrapping a single ImageView inside a RelativeLayout. Every constructor
 * calls initView, which creates the child, sizes it to fill this layout and centers it. destroy
 * clears the drawable and detaches the child, and getMainImage hands that same child to callers in
 * the module, including after destroy.
 */
package ads.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

public class ImageAdView : RelativeLayout {
    private lateinit var imageView: ImageView

    constructor(context: Context) : super(context) {
        initView(context)
    }

    private fun initView(context: Context) {
        this.imageView = ImageView(context)
        // -1 is MATCH_PARENT for both width and height, and rule 13 is RELATIVE_LAYOUT
        // CENTER_IN_PARENT, so the image fills the layout and stays centered when adjustViewBounds
        // shrinks it.
        val layoutParams = RelativeLayout.LayoutParams(-1, -1).apply { addRule(13) }
        this.imageView.layoutParams = layoutParams
        this.imageView.setAdjustViewBounds(true)
        this.addView(this.imageView)
        this.requestLayout()
    }

    fun destroy() {
        this.imageView.setImageDrawable(null)
        if (this.imageView.getParent() != null) {
            (this.imageView.getParent() as ViewGroup).removeView(this.imageView)
        }
    }

    internal fun getMainImage(): ImageView {
        return this.imageView
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }
}
