package base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import common.recycler.base.listener.OnItemClickListener;

/**
 * RecyclerView adapter base over a list of items, one row layout for all: subclasses fill a row
 * in {@link #convert}. The list is the caller's own list (not a copy), so a caller that changes
 * it calls {@link #notifyDataChanged()} after.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public Context context;
    public List<T> data;
    public int layoutId;
    public OnItemClickListener onItemClickListener;

    public BaseListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data != null ? data : new ArrayList<T>();
        this.layoutId = layoutId;
    }

    /** Fills one row from its item (a full bind). */
    public abstract void convert(ViewHolder holder, T item);

    /**
     * Bind with the payloads given to {@code notifyItemChanged(position, payload)}. With no
     * payload this is a full bind; with payloads it does nothing here: subclasses that post
     * payloads override it and update just the views the payload names.
     */
    public void convertWithPayloads(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            convert(holder, getItem(position));
        }
    }

    /** The layout a row of this view type is inflated from. */
    public int getLayoutId(int viewType) {
        return layoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(parent, v, getItem(position), position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    return onItemClickListener.onItemLongClick(parent, v, getItem(position), position);
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, getItem(position));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        convertWithPayloads(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    /** Redraws every row after the list changed. */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** Rebinds one row with a payload (see {@link #convertWithPayloads}). */
    public void refreshItem(int position, Object payload) {
        notifyItemChanged(position, payload);
    }

    /** Drops the row at this position from the list and from the screen. */
    public void removeItem(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
