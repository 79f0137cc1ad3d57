package base.adapter.multi;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;
import ui.recycler.adapter.core.item.LayoutItem;

/**
 * Adapter base whose rows pick their own layout: each item's {@link LayoutItem#getItemLayoutId()}
 * is its view type and the layout it is inflated from (a footer row, say, next to list rows).
 */
public abstract class MultiLayoutAdapter<T extends LayoutItem> extends BaseListAdapter<T> {

    public MultiLayoutAdapter(Context context, List<T> data) {
        super(context, data, 0);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemLayoutId();
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType;
    }

    /** A full bind also lets the item bind itself. */
    @Override
    public void convertWithPayloads(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            T item = getItem(position);
            convert(holder, item);
            item.onBind(holder);
        }
    }
}
