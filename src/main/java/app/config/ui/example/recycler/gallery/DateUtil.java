/*
 * Adds a footer to a list only when its adapter is a HeaderFooterAdapter; with any other adapter,
 * or with no adapter, the call does nothing.
 */
package app.config.ui.example.recycler.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 画廊列表的辅助方法
 */
public class DateUtil {

    /**
     * 给列表加尾部视图；列表的适配器必须是 HeaderFooterAdapter
     */
    public static void addFooterView(RecyclerView recyclerView, View footer) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderFooterAdapter) {
            ((HeaderFooterAdapter) adapter).addFooterView(footer);
        }
    }
}
