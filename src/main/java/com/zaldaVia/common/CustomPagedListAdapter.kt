package com.zaldaVia.common

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zaldaVia.core.event.PaginationEvent

/**
 * [CustomPagedListAdapter] extends [PagingDataAdapter] for added functionality for
 * paging progress footer.
 * Simple way to add progress in case of at least one item available for pagination.
 *
 * @param <T> - Type of items list
 * @param <VH> - View Holder to be added in the list
 */
abstract class CustomPagedListAdapter<T : Any, VH :
RecyclerView.ViewHolder> constructor(
    diffUtil: DiffUtil.ItemCallback<T>
) :
    PagingDataAdapter<T, VH>(diffUtil) {

    /** [PaginationEvent] for checking state for latest load */
    private var paginationState: PaginationEvent? = null

    /**
     * [setState] sets latest pagination event
     */
    fun setState(paginationState: PaginationEvent) {
        // The footer sits in the slot just past the last data item: it is inserted or removed there
        // when the state change adds or drops it, so the progress row appears or disappears.
        val hadFooter = hasFooter()
        this.paginationState = paginationState
        // notify UI once there is state change, so progress get visible
        if (hadFooter != hasFooter()) {
            if (hadFooter) notifyItemRemoved(super.getItemCount()) else notifyItemInserted(super.getItemCount())
        }
    }

    /**
     * [hasFooter] on basis of check total result size and [paginationState] for the whether
     * progress footer needs to be included or not
     */
    private fun hasFooter(): Boolean {
        // An empty list never gets a footer, even while loading.
        return super.getItemCount() != 0 &&
                // footer is shown only while the next page is loading
                paginationState?.equals(PaginationEvent.Loading) == true

    }

    /**
     * [getItemCount] returns the list size for the top level parent. In case of a
     * non-empty pagination items list & [hasFooter] equals true, add one it for the footer
     * view type.
     */
    override fun getItemCount(): Int {
        // Example: 20 loaded items in Loading state give 21, with the footer at position 20.
        return super.getItemCount() + if (hasFooter()) 1 else 0
    }

    /**
     * [isFooterType] for returning the type of footer view holder as progress view
     */
    fun isFooterType(position: Int): Boolean {
        // The footer is the single position equal to the data item count.
        return hasFooter() && position == super.getItemCount()
    }
}
