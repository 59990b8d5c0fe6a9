/*
 * Adapter that hands row binding and clicks to lambdas given at construction. bindAction runs
 * before the base class binds the item. itemClick receives the item looked up at the clicked
 * position, and by default it does nothing.
 */
package app.recycler

import android.view.View

class ItemClickAdapter @JvmOverloads constructor(
    items: List<Any?>, layoutId: Int,
    private val bindAction: (BaseBindingAdapter.BindingViewHolder, Any?, Int) -> Unit,
    private var itemClick: (item: Any?, position: Int) -> Unit = { _, _ -> }
) : BaseBindingAdapter(items, layoutId) {

    override fun onBindItem(holder: BaseBindingAdapter.BindingViewHolder, item: Any?, position: Int) =
        super.onBindItem(holder, item, position).also { bindAction.invoke(holder, item, position) }

    override fun onItemClick(view: View, position: Int) = itemClick.invoke(items[position], position)
}
