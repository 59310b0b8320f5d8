package remote.common.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row bound to one item of type T; createView runs once when the row is made. */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun createView(itemView: View) {
    }

    abstract fun bindView(data: T)
}
