/*
 * Shows one event as a list row: its time and id go into text views, and its parameters fill a
 * nested vertical list whose rows are ParamsListViewHolder items built from item_param.
 */
package remote.common.tester

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvevan.mirror.sender.R
import events.EventItem
import remote.common.ui.BaseRcvAdapter
import remote.common.ui.BaseViewHolder

class EventListViewHolder(itemView: View) : BaseViewHolder<EventItem>(itemView) {

    /**
     * bindView casts the nested list's adapter to BaseRcvAdapter, so this setup must have run
     * before any bind.
     */
    override fun createView(itemView: View) {
        itemView.findViewById<RecyclerView>(R.id.rv_params).adapter = BaseRcvAdapter(
            mapOf(ParamsListViewHolder::class.java to R.layout.item_param)
        )
        itemView.findViewById<RecyclerView>(R.id.rv_params).layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
    }

    override fun bindView(data: EventItem) {
        itemView.findViewById<TextView>(R.id.tv_time).text = data.eventTime
        itemView.findViewById<TextView>(R.id.tv_events_id).text = data.eventId
        (itemView.findViewById<RecyclerView>(R.id.rv_params).adapter as BaseRcvAdapter).setDatas(data.eventParams)
    }
}
