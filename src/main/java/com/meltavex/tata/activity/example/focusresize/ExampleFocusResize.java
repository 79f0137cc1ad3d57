/*
 * Shows ten wallpaper images in a vertical RecyclerView whose adapter extends FooterAdapter, with
 * a FocusResizeScrollListener given the same adapter and layout manager. The adapter builds each
 * row in code at a height read from a dimension resource and starts row 0 at triple height and
 * full opacity. Every other row is styled dimmed with small text. The bind hooks inherited from
 * FooterAdapter call showFocused to switch a holder between the two looks.
 */
package com.meltavex.tata.activity.example.focusresize;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.R;

import app.adapter2.FocusResizeScrollListener;
import app.adapter2.FooterAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 形心缩放示例：拖动时顶部的条目放大到三倍高，停下后吸附
 */
public class ExampleFocusResize extends AppCompatActivity {

    /**
     * Each entry is the image for the row at the same position, and getDataCount returns its size,
     * 10.
     */
    public List<Integer> images = Arrays.asList(
            R.mipmap.wall01, R.mipmap.wall02, R.mipmap.wall03, R.mipmap.wall04, R.mipmap.wall05,
            R.mipmap.wall06, R.mipmap.wall07, R.mipmap.wall08, R.mipmap.wall09, R.mipmap.wall10);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        setContentView(recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // getDimension returns pixels; the value is truncated to int and becomes the base row
        // height passed to FooterAdapter.
        ImageFocusAdapter adapter = new ImageFocusAdapter((int) getResources().getDimension(R.dimen.custom_item_height));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new FocusResizeScrollListener<>(adapter, layoutManager));
    }

    public class ImageFocusAdapter extends FooterAdapter<ImageFocusAdapter.ImageHolder> {

        public ImageFocusAdapter(int itemHeight) {
            super(ExampleFocusResize.this, itemHeight);
        }

        @Override
        public ImageHolder createDataHolder(ViewGroup parent, int viewType) {
            FrameLayout root = new FrameLayout(parent.getContext());
            // The root height is set here because there is no layout XML; bindDataHolder then
            // overwrites it per position.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView title = new TextView(parent.getContext());
            title.setTextColor(Color.WHITE);
            root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new ImageHolder(root, image, title);
        }

        @Override
        public void bindDataHolder(ImageHolder holder, int position) {
            // Height and focus look are both set on every bind. A recycled holder that last showed
            // row 0 would otherwise keep triple height (600 px when itemHeight is 200) and full
            // opacity.
            holder.image.setImageResource(images.get(position));
            // The title shows the 1-based position, so row 0 reads "1".
            holder.title.setText(String.valueOf(position + 1));
            // 第一行一开始就是放大的条目
            holder.itemView.getLayoutParams().height = position == 0 ? itemHeight * 3 : itemHeight;
            showFocused(holder, position == 0);
        }

        @Override
        public int getDataCount() {
            return images.size();
        }

        @Override
        public void bindLoadingItem(RecyclerView.ViewHolder holder, int direction, int linearDirection) {
            showFocused(holder, true);
        }

        @Override
        public void bindEmptyItem(RecyclerView.ViewHolder holder, int direction, int linearDirection) {
            showFocused(holder, true);
        }

        @Override
        public void bindContentItem(RecyclerView.ViewHolder holder, int direction, int linearDirection) {
            showFocused(holder, false);
        }

        @Override
        public void bindNormalItem(RecyclerView.ViewHolder holder, int direction, int linearDirection) {
            showFocused(holder, false);
        }

        @Override
        public void onViewRecycledItem(RecyclerView.ViewHolder holder) {
            showFocused(holder, true);
        }

        /**
         * 放大的条目图片不透明、标题大字；普通条目图片变暗、标题小字
         */
        private void showFocused(RecyclerView.ViewHolder holder, boolean focused) {
            // Loading, empty and other FooterAdapter items arrive as plain ViewHolders. Only
            // ImageHolder rows have an image and title to restyle, so the others are skipped.
            if (!(holder instanceof ImageHolder)) {
                return;
            }
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.image.setAlpha(focused ? 1f : 0.5f);
            imageHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, focused ? 24 : 14);
        }

        /**
         * Keeps direct references to the image and title created in createDataHolder, so binds
         * need no view lookups.
         */
        public class ImageHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView title;

            public ImageHolder(FrameLayout itemView, ImageView image, TextView title) {
                super(itemView);
                this.image = image;
                this.title = title;
            }
        }
    }
}
