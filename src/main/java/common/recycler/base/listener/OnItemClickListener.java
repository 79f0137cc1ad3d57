package common.recycler.base.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row click callbacks of the RecyclerView adapter base ({@code base.adapter.BaseListAdapter}).
 * {@code parent} is the RecyclerView, {@code view} the row's item view, {@code item} the row's
 * data and {@code position} its adapter position.
 */
public interface OnItemClickListener {

    void onItemClick(ViewGroup parent, View view, Object item, int position);

    /**
     * @return true when the long click was consumed
     */
    boolean onItemLongClick(ViewGroup parent, View view, Object item, int position);
}
