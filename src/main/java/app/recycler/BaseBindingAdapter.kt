/*
 * Base RecyclerView adapter that inflates one data-binding layout for every row, puts each list
 * item into that layout's binding and passes row clicks to subclasses. onCreateViewHolder inflates
 * layoutId and attaches a click listener. onBindViewHolder goes through bindHolder, which runs the
 * onBindItem hook first and then sets the item into variable id 4 and flushes the bindings. A
 * click is resolved to the holder's current adapter position, so it reports the row's position at
 * the moment of the click.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingAdapter(itemList: List<Any?>, private val layoutId: Int) :
    RecyclerView.Adapter<BaseBindingAdapter.BindingViewHolder>() {

    protected var items: List<Any?> = itemList
        private set


    private fun onItemViewClick(holder: BindingViewHolder, adapter: BaseBindingAdapter, view: View) {
        // Reads the position at click time rather than capturing it at bind time, so the value
        // stays correct after items are moved or inserted.
        val adapterPosition = holder.adapterPosition
        // The position is NO_POSITION while a row is being removed or while a layout is pending,
        // and such clicks are dropped.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            adapter.onItemClick(holder.itemView, adapterPosition)
        }
    }

    protected abstract fun onItemClick(view: View, position: Int)

    protected open fun onBindItem(holder: BindingViewHolder, item: Any?, position: Int) {}

    /**
     * The hook runs before the default variable is set, so executePendingBindings also applies any
     * variables the hook set on the binding.
     */
    open fun bindHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        onBindItem(holder, item, position)
        holder.bindWithDefault(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            layoutId, parent, false
        )
        val holder = BindingViewHolder(binding)
        // The listener is set once for each holder, not on each bind, so recycled holders keep the
        // same listener.
        holder.itemView.setOnClickListener { onItemViewClick(holder, this, it) }
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bindHolder(holder, position)
    }


    class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindVariable(item: Any?, variableId: Int) {
            binding.setVariable(variableId, item)
            binding.executePendingBindings()
        }

        // Binds to data-binding variable id 4 unless another id is given.
        fun bindWithDefault(item: Any?, variableId: Int = 4) =
            bindVariable(item, variableId)
    }

}
