/*
 * Kotlin extensions and data-binding adapters set up a RecyclerView's layout manager, item
 * decorations, child click handling and an ItemClickAdapter. The setUpAdapter family funnels lists
 * or sets into one ItemClickAdapter, whose bind and click callbacks cast items back to the
 * caller's type. setUpLayout sets the layout manager before it adds decoration, because each
 * decoration takes its direction from whether that manager scrolls horizontally. Click listeners
 * are put on each child as it attaches and removed as it detaches, so a recycled view only ever
 * holds the current handler.
 */
@file:JvmName("RecyclerViewKt")

package app.bindingutils

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseBindingAdapter
import app.recycler.DividerDecoration
import app.recycler.ItemClickAdapter
import app.recycler.SpacingItemDecoration
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.databinding.ItemDeallistTagBinding
import com.torrorix.hotdeals.ui.searchResult.SearchActivity
import com.torrorix.hotdeals.R.dimen as Dimen
import com.torrorix.hotdeals.R.layout as LayoutIds

/* LayoutManager utils */

@BindingAdapter("bind_orientation", "bind_decorationType")
fun RecyclerView.setUpLayout(
    orientation: Orientation?,
    decorationType: DecorationType?
) {
    // A null orientation leaves any existing layout manager in place, and the decoration below
    // then follows that manager.
    when (orientation) {
        Orientation.HORIZONTAL -> {
            layoutManager = LinearLayoutManager(context).apply {
                setOrientation(LinearLayoutManager.HORIZONTAL)
            }
        }
        Orientation.VERTICAL -> {
            layoutManager = LinearLayoutManager(context)
        }
        null -> {/* do nothing*/
        }
    }
    // Runs after the manager is set so addDecoration reads the new orientation; each call adds
    // another decoration rather than replacing one.
    decorationType?.let {
        addDecoration(it)
    }
}

@BindingAdapter("bind_decorationType")
fun RecyclerView.addDecoration(
    type: DecorationType
) {
    when (type) {
        DecorationType.MARGIN -> {
            // Vertical unless the manager scrolls horizontally; with no layout manager yet it
            // counts as vertical.
            val isVerticalLayout = layoutManager?.canScrollHorizontally()?.not() ?: true
            // getDimension returns pixels as a float and toInt truncates, so 7.9 px becomes 7.
            val margin = resources.getDimension(Dimen.itemMargin).toInt()
            addItemDecoration(
                SpacingItemDecoration(
                    margin, // px
                    if (isVerticalLayout) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL
                )
            )
        }
        DecorationType.DIVIDER -> {
            val isVerticalLayout = layoutManager?.canScrollHorizontally()?.not() ?: true
            addItemDecoration(DividerDecoration(context, isVerticalLayout))
        }
    }
}

/* ClickListeners */
@BindingAdapter("bind_onClickListener")
fun RecyclerView.setOnChildClickListener(onClickListener: OnItemClickListener) {
    // Registered on the RecyclerView itself, so it covers every child attached later, not only
    // those already on screen.
    addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener {
                // The position is read at click time, so it matches the holder's current adapter
                // position; it can be NO_POSITION (-1) while the adapter is updating.
                onClickListener.onItemClick(getChildViewHolder(view).adapterPosition, view)
            }
        }

        // A detached view keeps no click listener until it attaches again.
        override fun onChildViewDetachedFromWindow(view: View) {
            view.setOnClickListener(null)
        }
    })
}

/**
 * Wraps a position-only lambda as an OnItemClickListener and drops the clicked view.
 */
fun RecyclerView.setOnItemClick(function: (position: Int) -> Unit) {
    setOnChildClickListener(object : OnItemClickListener {
        override fun onItemClick(position: Int, view: View) {
            function(position)
        }
    })
}

/* Adapter utils */
fun <T : Any> RecyclerView.setUpAdapter(
    list: List<T>?,
    @LayoutRes layoutId: Int,
    bindAction: ((holder: BaseBindingAdapter.BindingViewHolder, item: T, position: Int) -> Unit)? = null,
    itemClick: ((item: T) -> Unit)? = null,
    manager: RecyclerView.LayoutManager? = LinearLayoutManager(context).apply {
        setOrientation(LinearLayoutManager.VERTICAL)
    },
    decoration: RecyclerView.ItemDecoration? = null
): ItemClickAdapter? {
    // Null or empty input leaves the RecyclerView untouched and returns null; setUpTagAdapter
    // relies on this to clear its adapter.
    if (list.isNullOrEmpty()) return null

    // ItemClickAdapter works on untyped items, so both callbacks cast back to T; these unchecked
    // casts rely on the adapter passing back items from this list.
    val adapter = ItemClickAdapter(
        list,
        layoutId,
        { holder, item, position ->
            @Suppress("UNCHECKED_CAST")
            bindAction?.invoke(holder, item as T, position)
        },
        { item, _ ->
            @Suppress("UNCHECKED_CAST")
            itemClick?.invoke(item as T)
        }
    )
    // A null manager keeps the current layout manager, while the default argument builds a new
    // vertical one on each call.
    manager?.let { this.layoutManager = it }
    decoration?.let { this.addItemDecoration(it) }
    this.adapter = adapter
    return adapter
}

fun <T : Any> RecyclerView.setUpAdapterFromSet(
    set: Set<T>?,
    @LayoutRes layoutId: Int,
    bindAction: ((holder: BaseBindingAdapter.BindingViewHolder, item: T, position: Int) -> Unit)?,
    itemClick: ((item: T) -> Unit)?,
    manager: RecyclerView.LayoutManager?,
    decoration: RecyclerView.ItemDecoration?
): ItemClickAdapter? {
    // An empty set returns null before conversion; the list follows the set's iteration order,
    // such as insertion order for a LinkedHashSet.
    if (set.isNullOrEmpty()) return null

    return this.setUpAdapter<T>(
        set.toList(),
        // item layout
        layoutId,
        // bindAction
        bindAction,
        // onItemClick
        itemClick,
        // layout manager
        manager,
        // item decoration
        decoration
    )
}

/**
 * [setUpAdapter] whose item click runs with the clicked item as receiver.
 */
fun <T : Any> RecyclerView.setUpBindingAdapter(
    list: List<T>?,
    @LayoutRes layoutId: Int,
    bindAction: ((holder: BaseBindingAdapter.BindingViewHolder, item: T, position: Int) -> Unit)? = null,
    itemClick: (T.() -> Unit)? = null
): ItemClickAdapter? = setUpAdapter(list, layoutId, bindAction, itemClick)

/* Bindings */
@BindingAdapter("bind_tagList")
fun RecyclerView.setUpTagAdapter(items: List<TagDto>) {
    // add decoration if wasn't added
    if (itemDecorationCount == 0) {
        // Any decoration already present, of any kind, skips this one, so rebinding never stacks
        // tag spacing.
        addItemDecoration(
            SpacingItemDecoration(
                resources.getDimension(Dimen.tagMargin).toInt(),
                LinearLayoutManager.HORIZONTAL
            )
        )
    }
    // Each bind gives the tags a new horizontal manager; a null result means the list was empty,
    // so the old adapter is removed and no stale tags remain.
    this.setUpAdapter(
        items,
        // item layout
        LayoutIds.item_deallist_tag,
        // bindAction
        { holder, tag, _ ->
            val dataBinding = holder.binding as ItemDeallistTagBinding

            // show the title if there is no image url, otherwise display the image
            if (tag.image.isNullOrEmpty()) {
                // Both views are set in each branch because recycled holders keep whatever
                // visibility their previous tag left.
                dataBinding.image.gone()
                dataBinding.textTitle.visible()
            } else {
                dataBinding.image.visible()
                dataBinding.textTitle.gone()
            }
        },
        // itemClick
        { tag ->
            context.startActivity(SearchActivity.createTagIntent(context, tag))
        },
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    ) ?: run { adapter = null }
}
