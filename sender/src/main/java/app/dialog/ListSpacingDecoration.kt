/*
 * Adds spacing and, optionally, divider lines to a RecyclerView through the item-decoration
 * callbacks. When useLinearVerticalStyle is set, getItemOffsets reserves dividerHeight below every
 * item of a vertical LinearLayoutManager and onDraw paints a dividerColor rectangle into that gap.
 * Otherwise getItemOffsets adds a top gap between items plus separate first-item top and last-item
 * bottom padding, and onDraw draws nothing.
 */
package app.dialog

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ListSpacingDecoration : RecyclerView.ItemDecoration() {
    var dividerHeight: Float = 0f
    var firstItemTopOffset: Float = 0f
    var lastItemBottomOffset: Float = 0f
    var useLinearVerticalStyle: Boolean = false
    var dividerStartOffset: Float = 0f
    var dividerColor: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // In this mode the first and last offsets are ignored, and a missing or horizontal layout
        // manager gets no offset at all. A layout manager that is not a LinearLayoutManager makes
        // the cast throw.
        if (this.useLinearVerticalStyle) {
            // 竖向列表：每项底部留出分隔线高度
            val layoutManager = parent.layoutManager as LinearLayoutManager?
            if (layoutManager == null || layoutManager.orientation != LinearLayoutManager.VERTICAL) {
                return
            }
            // Math.rint rounds half to even, so 2.5 becomes 2 and 3.5 becomes 4.
            outRect.set(0, 0, 0, Math.rint(this.dividerHeight.toDouble()).toFloat().toInt())
            return
        }
        // Position 0 never gets the divider gap. For example, dividerHeight 8.4 gives a top of 8
        // for positions 1 and up.
        if (this.dividerHeight > 0.0f && parent.getChildLayoutPosition(view) != 0) {
            outRect.top = Math.rint(this.dividerHeight.toDouble()).toFloat().toInt()
        }
        if (this.firstItemTopOffset > 0.0f && parent.getChildLayoutPosition(view) == 0) {
            outRect.top = Math.rint(this.firstItemTopOffset.toDouble()).toFloat().toInt()
        }
        if (this.lastItemBottomOffset <= 0.0f) {
            return
        }
        val adapter: RecyclerView.Adapter<*>? = parent.getAdapter()
        val i = if ((adapter != null)) adapter.getItemCount() else 0
        // With a null adapter the count is 0, so no bottom offset is added.
        if (i <= 0 || parent.getChildLayoutPosition(view) != i - 1) {
            return
        }
        outRect.bottom = Math.rint(this.lastItemBottomOffset.toDouble()).toFloat().toInt()
    }

    override fun onDraw(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, view)
        if (!this.useLinearVerticalStyle) {
            return
        }
        val childCount = view.getChildCount()
        // A new Paint is made on each draw pass.
        val paint = Paint()
        paint.color = this.dividerColor
        var i = 0
        // 在相邻两项之间绘制分隔线（最后一项之后不画）
        while (i < childCount) {
            // This skips the last attached child, not the last adapter item, so three visible
            // children get two lines.
            if (i < childCount - 1) {
                val child = view.getChildAt(i)
                val params = child.getLayoutParams() as RecyclerView.LayoutParams
                // The top edge sits below the bottom margin, inside the gap reserved by
                // getItemOffsets. For example, bottom 200, margin 4 and height 2 paint from y 204
                // to 206.
                canvas.drawRect(
                    child.getLeft() + this.dividerStartOffset,
                    (child.getBottom() + params.bottomMargin).toFloat(),
                    (child.getRight() - 0.0f),
                    (params.bottomMargin + child.getBottom() + this.dividerHeight),
                    paint
                )
            }
            i++
        }
    }
}
