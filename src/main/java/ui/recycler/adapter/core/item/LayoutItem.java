package ui.recycler.adapter.core.item;

import base.adapter.ViewHolder;

/**
 * A row of {@code base.adapter.multi.MultiLayoutAdapter} that names its own layout: the layout
 * id doubles as the row's view type.
 */
public interface LayoutItem {

    /** The layout resource this row is inflated from. */
    int getItemLayoutId();

    /** Called by the adapter after each full bind of this row's holder. */
    void onBind(ViewHolder holder);
}
