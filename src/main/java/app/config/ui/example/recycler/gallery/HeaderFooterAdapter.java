/*
 * Wraps an inner adapter and puts footer views after its items. Positions below the inner count go
 * to the inner adapter unchanged, and the positions after them map to footers by index. Each
 * footer's view type encodes its index, so onCreateViewHolder can find the footer view again from
 * the type alone.
 */
package app.config.ui.example.recycler.gallery;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 给一个列表适配器在末尾加上若干尾部视图，数据变化转发给外层
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer at index i gets view type MIN_VALUE + i. For example, with 5 inner items,
     * position 6 is footer 1 and has type MIN_VALUE + 1.
     */
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter inner;
    private final List<View> footers = new ArrayList<>();

    public HeaderFooterAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
        // Only a whole-data change of the inner adapter is passed on, as a full refresh of this
        // adapter.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void addFooterView(View footer) {
        footers.add(footer);
        // After the add, the new footer sits at the last position, so count − 1 is its index.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        int count = inner.getItemCount();
        if (position >= count) {
            return TYPE_FOOTER_BASE + (position - count);
        }
        return inner.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footers.size()) {
            View footer = footers.get(viewType - TYPE_FOOTER_BASE);
            // Footer views added without layout params get full width and wrap-content height.
            if (footer.getLayoutParams() == null) {
                footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer positions have nothing to bind, because the holder's view is the footer itself.
        if (position < inner.getItemCount()) {
            inner.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + footers.size();
    }
}
