/*
 * Shows a vertical list of wallpaper images in which the top item grows toward a maximum height as
 * the user scrolls, while the item it overlaps shrinks back, with mask alpha and text size
 * changing in step. onCreate first loads the sizes, alphas and their deltas from resources. It
 * then wires a custom layout manager, spacing, a header/footer wrapper around ImageAdapter, a snap
 * helper and a tall footer. The scroll listener changes view holder heights by dy on every
 * callback and reads the loaded values through the static accessors. Those values therefore have
 * to be set before any scroll event arrives, which holds because the listener is added last.
 */
package com.meltavex.tata.activity.example.snaphelper1;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import app.util2.DensityUtils;
import app.config.ui.example.recycler.gallery.DateUtil;
import app.config.ui.example.recycler.gallery.HeaderFooterAdapter;
import app.config.ui.example.recycler.gallery.ImageAdapter;
import app.config.ui.example.recycler.gallery.ItemSnapHelper;
import app.util2.ScreenUtils;

import java.util.Arrays;
import java.util.List;

public class Example4 extends AppCompatActivity {

    /**
     * Twenty ids, wall01 to wall10 listed twice; Arrays.asList gives a fixed-size list backed by
     * this array.
     */
    public List<Integer> images = Arrays.asList(
            R.mipmap.wall01,
            R.mipmap.wall02,
            R.mipmap.wall03,
            R.mipmap.wall04,
            R.mipmap.wall05,
            R.mipmap.wall06,
            R.mipmap.wall07,
            R.mipmap.wall08,
            R.mipmap.wall09,
            R.mipmap.wall10,
            R.mipmap.wall01,
            R.mipmap.wall02,
            R.mipmap.wall03,
            R.mipmap.wall04,
            R.mipmap.wall05,
            R.mipmap.wall06,
            R.mipmap.wall07,
            R.mipmap.wall08,
            R.mipmap.wall09,
            R.mipmap.wall10
    );

    //伸展到最大高度
    public int maxHeight;

    //恢复到正常高度
    public int normalHeight;

    //最正常时mask蒙版的透明度
    public float normalMaskAlpha;

    //最大时mask蒙版的透明度
    public float maxMaskAlpha;

    /**
     * Mask alpha difference between the expanded and normal state, computed once in onCreate as
     * maxMaskAlpha - normalMaskAlpha.
     */
    public float alphaDelta;

    //最大时字体的大小
    public float maxFontSize;

    //正常时字体的大小
    public float normalFontSize;

    /**
     * Text size difference in pixels between the expanded and normal state, computed once in
     * onCreate.
     */
    public float fontSizeDelta;

    /**
     * These static accessors read the instance fields of the activity passed in; the anonymous
     * scroll listener calls them with Example4.this.
     */
    public static float getNormalFontSize(Example4 target) {
        return target.normalFontSize;
    }

    public static float getFontSizeDelta(Example4 target) {
        return target.fontSizeDelta;
    }

    public static float getAlphaDelta(Example4 target) {
        return target.alphaDelta;
    }

    public static int getNormalHeight(Example4 target) {
        return target.normalHeight;
    }

    public static int getMaxHeight(Example4 target) {
        return target.maxHeight;
    }

    public static float getNormalMaskAlpha(Example4 target) {
        return target.normalMaskAlpha;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example_4);
        // getDimension returns pixels as a float, and the int cast drops the fraction, so the
        // height bounds are whole pixels.
        maxHeight = (int) getResources().getDimension(R.dimen.item_max_height);
        normalHeight = (int) getResources().getDimension(R.dimen.item_normal_height);
        normalFontSize = getResources().getDimension(R.dimen.item_normal_font_size);
        maxFontSize = getResources().getDimension(R.dimen.item_max_font_size);
        // A base and pbase of 1 make getFraction return the resource fraction unscaled, whether it
        // is written as a plain or a parent-relative percentage.
        normalMaskAlpha = getResources().getFraction(R.fraction.item_normal_mask_alpha, 1, 1);
        maxMaskAlpha = getResources().getFraction(R.fraction.item_max_mask_alpha, 1, 1);
        fontSizeDelta = maxFontSize - normalFontSize;
        alphaDelta = maxMaskAlpha - normalMaskAlpha;
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(24.0F), 0));
        ImageAdapter adapter = new ImageAdapter(this, images);

        HeaderFooterAdapter headerFootAdapter = new HeaderFooterAdapter(adapter);

        ItemSnapHelper span = new ItemSnapHelper(48);
        span.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(headerFootAdapter);
        // Inflated with no parent, so the footer root gets no layout params from XML; the height
        // change below is made on the child TextView's params, which the inflater does set.
        View footView = getLayoutInflater().inflate(R.layout.example4_footer_more, null);
        TextView more = (TextView) footView.findViewById(R.id.more);
        final ViewGroup.LayoutParams p = more.getLayoutParams();
        // The text view is made as tall as the screen minus one expanded item; for example, a 1920
        // px screen and a 600 px maxHeight give 1320 px.
        p.height = ScreenUtils.getScreenHeight(Example4.this) - maxHeight;
        DateUtil.addFooterView(recyclerView, footView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //第一个完全能看到的item
                RecyclerView.ViewHolder viewHolderFirstVisible = recyclerView.findViewHolderForLayoutPosition(linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                //提前一个展开的item
                RecyclerView.ViewHolder viewHolderMaxVisible = recyclerView.findViewHolderForLayoutPosition(linearLayoutManager.findFirstVisibleItemPosition());
                //正常高度的item
                RecyclerView.ViewHolder viewHolderNormalVisible = recyclerView.findViewHolderForLayoutPosition(linearLayoutManager.findFirstVisibleItemPosition() + 1);
                //用于footView伸展之后的ViewHolder
                RecyclerView.ViewHolder viewHolderFootVisible = recyclerView.findViewHolderForLayoutPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition());

                // Find*Position returns -1 when nothing matches, and
                // findViewHolderForLayoutPosition then gives null; the instanceof test also skips
                // any holder that ImageAdapter did not create.
                if (viewHolderFirstVisible != null && viewHolderFirstVisible instanceof ImageAdapter.ViewHolder) {
                    ImageAdapter.ViewHolder viewHolder = (ImageAdapter.ViewHolder) viewHolderFirstVisible;
                    //当前第一个可见item的高度不超过最大值 且 不小于最小伸展高度
                    if (viewHolder.itemView.getLayoutParams().height - dy <= getMaxHeight(Example4.this) && viewHolder.itemView.getLayoutParams().height - dy >= getNormalHeight(Example4.this)) {
                        viewHolder.itemView.getLayoutParams().height = viewHolder.itemView.getLayoutParams().height - dy;
                        // Alpha and text size move in proportion to dy over normalHeight. With,
                        // say, alphaDelta 0.5, normalHeight 200 and dy 20, alpha drops by 0.05.
                        viewHolder.maskView.setAlpha(viewHolder.maskView.getAlpha() - dy * getAlphaDelta(Example4.this) / getNormalHeight(Example4.this));
                        viewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.textView.getTextSize() - dy * getFontSizeDelta(Example4.this) / getNormalHeight(Example4.this));
                        // Setting the same params object again makes the view request a new
                        // layout, so the mutated height takes effect.
                        viewHolder.itemView.setLayoutParams(viewHolder.itemView.getLayoutParams());

                        // Runs on every scroll callback in which the top item changes size, so the
                        // toast can fire many times during one fling.
                        ToastUtils.show("position : " + viewHolder.getAdapterPosition());
                    }
                }

                if (viewHolderMaxVisible != null && viewHolderMaxVisible instanceof ImageAdapter.ViewHolder) {
                    ImageAdapter.ViewHolder viewHolderMax = (ImageAdapter.ViewHolder) viewHolderMaxVisible;
                    //当前第二个可见item的高度不超过最大值 且 不小于最小伸展高度
                    if (viewHolderMax.itemView.getLayoutParams().height + dy <= getMaxHeight(Example4.this) && viewHolderMax.itemView.getLayoutParams().height + dy >= getNormalHeight(Example4.this)) {
                        viewHolderMax.itemView.getLayoutParams().height = viewHolderMax.itemView.getLayoutParams().height + dy;
                        viewHolderMax.maskView.setAlpha(viewHolderMax.maskView.getAlpha() + dy * getAlphaDelta(Example4.this) / getNormalHeight(Example4.this));
                        viewHolderMax.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolderMax.textView.getTextSize() + dy * getFontSizeDelta(Example4.this) / getNormalHeight(Example4.this));
                        viewHolderMax.itemView.setLayoutParams(viewHolderMax.itemView.getLayoutParams());
                    }
                }

                if (viewHolderNormalVisible != null && viewHolderNormalVisible instanceof ImageAdapter.ViewHolder) {
                    ImageAdapter.ViewHolder viewHolderNormal = (ImageAdapter.ViewHolder) viewHolderNormalVisible;
                    // The item just below the top one is forced back to normal alpha, text size
                    // and height on every callback, which clears any growth left on it when it
                    // scrolls down into this slot.
                    viewHolderNormal.maskView.setAlpha(getNormalMaskAlpha(Example4.this));
                    viewHolderNormal.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getNormalFontSize(Example4.this));
                    viewHolderNormal.itemView.getLayoutParams().height = getNormalHeight(Example4.this);
                    viewHolderNormal.itemView.setLayoutParams(viewHolderNormal.itemView.getLayoutParams());
                }

                if (viewHolderFootVisible != null && viewHolderFootVisible instanceof ImageAdapter.ViewHolder) {
                    ImageAdapter.ViewHolder viewHolderNormal = (ImageAdapter.ViewHolder) viewHolderFootVisible;
                    // The last completely visible item is also reset to normal values, so items
                    // reaching the bottom start from the collapsed state.
                    viewHolderNormal.maskView.setAlpha(getNormalMaskAlpha(Example4.this));
                    viewHolderNormal.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getNormalFontSize(Example4.this));
                    viewHolderNormal.itemView.getLayoutParams().height = getNormalHeight(Example4.this);
                    viewHolderNormal.itemView.setLayoutParams(viewHolderNormal.itemView.getLayoutParams());
                }
            }

        });

    }

}
