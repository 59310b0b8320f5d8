package remote.common.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row bound to one item of type T. */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindView(data: T)
}
