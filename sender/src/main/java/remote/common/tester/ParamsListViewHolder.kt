/*
 * Renders one event parameter as a single dash-prefixed line; for example, name "a" with value 1
 * shows "- a: 1".
 */
package remote.common.tester

import android.view.View
import android.widget.TextView
import com.dalvevan.mirror.sender.R
import events.ParamItem
import remote.common.ui.BaseViewHolder

class ParamsListViewHolder(itemView: View) : BaseViewHolder<ParamItem>(itemView) {

    override fun bindView(data: ParamItem) {
        itemView.findViewById<TextView>(R.id.tv_param).text = "- ${data.name}: ${data.value}"
    }
}
