package remote.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.ParameterizedType

/**
 * A list adapter over mixed items: each holder class is shown with its layout, and an item goes to
 * the first holder whose BaseViewHolder<T> type takes it.
 */
class BaseRcvAdapter(private val holderLayouts: Map<Class<out BaseViewHolder<*>>, Int>) :
    RecyclerView.Adapter<BaseViewHolder<Any?>>() {

    private val holderClasses = holderLayouts.keys.toList()
    private val datas = mutableListOf<Any?>()
    private val positionListeners = mutableListOf<Pair<Int, Function3<Int, View, Any?, Unit>>>()
    private val holderListeners = mutableListOf<Triple<Class<*>, Int, Function3<Any?, View, Any?, Unit>>>()
    var onItemClickListener: Function2<View, Any?, Unit>? = null

    fun setDatas(items: List<Any?>) {
        datas.clear()
        datas.addAll(items)
    }

    /** The listener gets the row position, the clicked view and the row's item. */
    fun addOnViewClickListener(viewId: Int = View.NO_ID, listener: Function3<Int, View, Any?, Unit>) {
        positionListeners.add(viewId to listener)
    }

    /** The listener gets the row's holder (rows of holder type VH only), the clicked view and the item. */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified VH : BaseViewHolder<T>, T> addOnViewClickListener(noinline listener: (VH, View, T) -> Unit) {
        addHolderListener(VH::class.java, View.NO_ID, listener as Function3<Any?, View, Any?, Unit>)
    }

    fun addHolderListener(holderClass: Class<*>, viewId: Int, listener: Function3<Any?, View, Any?, Unit>) {
        holderListeners.add(Triple(holderClass, viewId, listener))
    }

    override fun getItemCount(): Int = datas.size

    override fun getItemViewType(position: Int): Int {
        val item = datas[position]
        val index = holderClasses.indexOfFirst { itemType(it).isInstance(item) }
        return if (index >= 0) index else 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any?> {
        val holderClass = holderClasses[viewType]
        val view = LayoutInflater.from(parent.context).inflate(holderLayouts.getValue(holderClass), parent, false)
        val constructor = holderClass.getDeclaredConstructor(View::class.java)
        constructor.isAccessible = true
        val holder = constructor.newInstance(view) as BaseViewHolder<Any?>
        holder.createView(view)
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Any?>, position: Int) {
        val item = datas[position]
        holder.bindView(item)
        for ((viewId, listener) in positionListeners) {
            clickTarget(holder, viewId)?.setOnClickListener { listener.invoke(holder.adapterPosition, it, item) }
        }
        for ((holderClass, viewId, listener) in holderListeners) {
            if (holderClass.isInstance(holder)) {
                clickTarget(holder, viewId)?.setOnClickListener { listener.invoke(holder, it, item) }
            }
        }
    }

    private fun clickTarget(holder: BaseViewHolder<Any?>, viewId: Int): View? =
        if (viewId == View.NO_ID) holder.itemView else holder.itemView.findViewById(viewId)

    private fun itemType(holderClass: Class<*>): Class<*> {
        var type = holderClass.genericSuperclass
        var cls: Class<*>? = holderClass
        while (type !is ParameterizedType || type.rawType != BaseViewHolder::class.java) {
            cls = cls?.superclass ?: return Any::class.java
            type = cls.genericSuperclass
        }
        val arg = type.actualTypeArguments[0]
        return when (arg) {
            is Class<*> -> arg
            is ParameterizedType -> arg.rawType as Class<*>
            else -> Any::class.java
        }
    }
}
