/*
 * Shows ten images in a vertical RecyclerView that pages one item at a time, and logs page
 * selection and release. onCreate inflates the layout, finds the RecyclerView and fills imageList,
 * then calls initViewPager. initViewPager wires a ViewPagerLayoutManager, an ImageAdapter over
 * imageList and a page listener. initViewPager dereferences both fields, so it must run after they
 * are set.
 */
package com.meltavex.tata.view.viewpager;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.R;

import core.common.app.ui.pager.ImageAdapter;
import core.common.app.ui.pager.OnCardPageListener;
import app.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ExampleViewPager extends AppCompatActivity {
    public List<Integer> imageList;
    public RecyclerView recyclerView;

    public void initViewPager() {
        recyclerView.setNestedScrollingEnabled(false);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ImageAdapter adapter = new ImageAdapter(ExampleViewPager.this, imageList);
        recyclerView.setAdapter(adapter);

        // Only the selection and release callbacks do anything; the listener is consulted by the
        // layout manager on each scroll state change and child detach.
        layoutManager.setPageListener(new OnCardPageListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // isBottom is true only for the last item, position 9 of these ten images.
                LogUtils.logError("选中位置:" + position + "  是否是滑动到底部:" + isBottom);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                LogUtils.logError("释放位置:" + position + " 下一页:" + isNext);
            }

            @Override
            public void onPageScrollStart() {

            }

            @Override
            public void onPageScrollEnd() {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example_snaphelper);

        // Must be assigned before initViewPager, which calls methods on recyclerView straight
        // away.
        recyclerView = (RecyclerView) findViewById(R.id.rv);

        // The adapter receives this same list, so the order added here is the page order.
        imageList = new ArrayList<>();
        imageList.add(R.mipmap.wall01);
        imageList.add(R.mipmap.wall02);
        imageList.add(R.mipmap.wall03);
        imageList.add(R.mipmap.wall04);
        imageList.add(R.mipmap.wall05);
        imageList.add(R.mipmap.wall06);
        imageList.add(R.mipmap.wall07);
        imageList.add(R.mipmap.wall08);
        imageList.add(R.mipmap.wall09);
        imageList.add(R.mipmap.wall10);

        initViewPager();
    }
}
