package app.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.R;

import app.util2.DensityUtils;

/**
 * 形心缩放适配器
 *
 */
public abstract class FooterAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * Data rows must not report type 1 from getDataItemType, or onCreateViewHolder builds a footer
     * for them.
     */
    public static final int TYPE_FOOTER = 1;

    public Context context;
    /**
     * 每个条目的默认高度
     */
    public int itemHeight;

    /**
     * 构造器
     *
     * @param context    上下文
     * @param itemHeight 每个条目的默认高度
     */
    public FooterAdapter(Context context, int itemHeight) {
        this.context = context;
        this.itemHeight = itemHeight;
    }

    /**
     * 创建数据类型表单
     */
    public abstract T createDataHolder(ViewGroup parent, int viewType);

    /**
     * 绑定各个条目
     *
     * @param holder   表单
     * @param position 位置
     */
    public abstract void bindDataHolder(T holder, int position);

    /**
     * 获取条目个数
     */
    public abstract int getDataCount();

    /**
     * 获取条目种类
     */
    public int getDataItemType(int position) {
        return 0;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_focusresize_item_footer,
                            parent, false);
            // The cast is unchecked; bindDataHolder never receives this holder because
            // onBindViewHolder skips the footer position.
            return (T) new FooterViewHolder(view);
        } else {
            return createDataHolder(parent, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int positionNum = getDataCount();
        // Position getDataCount() is the footer, which has nothing to bind.
        if (position != positionNum) {
            bindDataHolder((T) holder, position);
        }
    }

    @Override
    public final int getItemCount() {
        // No data means no footer either. Otherwise one extra slot is added: 3 items give a count
        // of 4 with the footer at position 3.
        if (getDataCount() == 0) {
            return 0;
        }
        return getDataCount() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // With data present, the last position is always the footer and position 0 never is.
        if (position != 0 && position == (getItemCount() - 1)) {
            return TYPE_FOOTER;
        }
        int itemType = getDataItemType(position);
        return itemType;
    }

    /**
     * 拖动中条目放大时的绑定逻辑
     *
     * @param holder          表单
     * @param direction       移动方向
     * @param linearDirection 滑动距离
     */
    public abstract void bindLoadingItem(RecyclerView.ViewHolder holder, int direction, int linearDirection);

    /**
     * 滑动停止后，条目展开时的绑定逻辑
     *
     * @param holder          表单
     * @param direction       移动方向
     * @param linearDirection 滑动距离
     */
    public abstract void bindEmptyItem(RecyclerView.ViewHolder holder, int direction, int linearDirection);

    /**
     * 滑动停止后，条目恢复普通高度时的绑定逻辑
     *
     * @param holder          表单
     * @param direction       移动方向
     * @param linearDirection 滑动距离
     */
    public abstract void bindContentItem(RecyclerView.ViewHolder holder, int direction, int linearDirection);

    /**
     * 拖动中条目缩小时的绑定逻辑
     *
     * @param holder          表单
     * @param direction       移动方向
     * @param linearDirection 滑动距离
     */
    public abstract void bindNormalItem(RecyclerView.ViewHolder holder, int direction, int linearDirection);

    /**
     * 首次拖动时第一个条目展开后的绑定逻辑
     *
     * @param holder 表单
     */
    public abstract void onViewRecycledItem(RecyclerView.ViewHolder holder);

    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * 最后一个条目的视图，为扩充页面
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * Inner class so it can read the adapter's context and itemHeight.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            // The footer is three item heights tall, in pixels like itemHeight.
            // Layout params are non-null because the layout was inflated with a parent.
            itemView.getLayoutParams().height = itemHeight * 3;
        }
    }
}
