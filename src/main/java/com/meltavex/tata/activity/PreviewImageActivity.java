/*
 * Shows a full-screen, horizontally paging preview of photos taken either from the picker's result
 * list or from one album item, with a "current of total" counter in the top bar. onCreate must run
 * initData before initView, since the list setup reads photos and initialIndex, and setupStatusBar
 * before initView, since initView checks statusBarColor. A PagerSnapHelper snaps one photo at a
 * time and a scroll listener keeps currentIndex and the counter in step. The top bar fades out and
 * in together with the system UI through the handler and two runnables. Leaving by back or the
 * back icon returns resultCode with keyOfPreviewClickDone false, while tapping a photo just
 * finishes.
 */
package com.meltavex.tata.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.AlbumModel;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;
import com.meltavex.tata.R;

import androidx.recyclerview.widget.PagerSnapHelper;

import com.huantansheng.easyphotos.ui.adapter.PreviewPhotosAdapter;

import java.util.ArrayList;

public class PreviewImageActivity extends AppCompatActivity implements View.OnClickListener, PreviewPhotosAdapter.OnClickListener {
    /**
     * Fade length in milliseconds, also used as the delay before the system UI is hidden, so
     * hiding happens after the fade ends.
     */
    public static final int ANIMATION_DURATION = 300;
    public final Handler handler = new Handler();
    /**
     * Posted with a delay by hideBars; showBars removes it, so a quick show cancels a pending
     * hide.
     */
    public final Runnable hideSystemUiRunnable = new Runnable() {
        @Override
        public void run() {
            com.huantansheng.easyphotos.utils.system.SystemUtils.getInstance().systemUiHide(PreviewImageActivity.this, decorView);
        }
    };
    /**
     * Posted by showBars; hideBars removes it, so a hide cancels a pending show.
     */
    public final Runnable showTopBarRunnable = new Runnable() {
        @Override
        public void run() {
            topBarLayout.setVisibility(View.VISIBLE);
        }
    };
    public RecyclerView photoList;
    public PreviewPhotosAdapter adapter;
    public LinearLayoutManager layoutManager;
    public PagerSnapHelper snapHelper;
    public TextView numberText;
    public FrameLayout topBarLayout;
    public ArrayList<Photo> photos = new ArrayList<>();
    /**
     * Sent back by finishWithResult; nothing in this class changes it, and 0 equals
     * Activity.RESULT_CANCELED.
     */
    public int resultCode = 0;
    public int statusBarColor;
    /**
     * Zero-based index of the snapped photo; it starts at initialIndex and is updated by the
     * scroll listener.
     */
    public int currentIndex = 0;
    public boolean isSingleMode = (Setting.count == 1);
    public boolean matchesSettingType = com.huantansheng.easyphotos.result.Result.count() == Setting.count;
    public View decorView;
    public boolean barVisible;
    /**
     * Zero-based start position from the keyOfPreviewPhotoIndex extra, default 0.
     */
    public int initialIndex;

    public static FrameLayout getTopBarLayout(PreviewImageActivity activity) {
        return activity.topBarLayout;
    }

    public static LinearLayoutManager getLayoutManager(PreviewImageActivity activity) {
        return activity.layoutManager;
    }

    public static PagerSnapHelper getSnapHelper(PreviewImageActivity activity) {
        return activity.snapHelper;
    }

    public static int getCurrentIndex(PreviewImageActivity activity) {
        return activity.currentIndex;
    }

    public static ArrayList getPhotos(PreviewImageActivity activity) {
        return activity.photos;
    }

    public static TextView getNumberText(PreviewImageActivity activity) {
        return activity.numberText;
    }

    /**
     * Returns the value it stored, so it can be used inline.
     */
    public static int setCurrentIndex(PreviewImageActivity activity, int currentIndex) {
        activity.currentIndex = currentIndex;
        return currentIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // decorView must be set before systemUiInit and before either runnable runs, since both
        // hand it to SystemUtils.
        decorView = getWindow().getDecorView();
        com.huantansheng.easyphotos.utils.system.SystemUtils.getInstance().systemUiInit(this, decorView);
        setContentView(R.layout.activity_preview_image);
        hideActionBar();
        setupStatusBar();
        initData();
        initView();
    }

    private void hideBars() {
        // Fades from fully opaque to transparent; the bar becomes GONE only in onAnimationEnd, so
        // it stays visible while fading.
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                topBarLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        animation.setDuration(ANIMATION_DURATION);
        topBarLayout.startAnimation(animation);

        // The flag flips at once, not after the fade, so a toggle during the animation goes to
        // showBars.
        barVisible = false;
        handler.removeCallbacks(showTopBarRunnable);
        handler.postDelayed(hideSystemUiRunnable, ANIMATION_DURATION);
    }

    private void hideActionBar() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
    }

    private void setupRecyclerView() {
        photoList = (RecyclerView) findViewById(R.id.rv_photos);
        adapter = new PreviewPhotosAdapter(this, photos, this);
        layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL,
                false);
        photoList.setLayoutManager(layoutManager);
        photoList.setAdapter(adapter);
        // Jumps without animation to the start photo before the snap helper is attached.
        photoList.scrollToPosition(initialIndex);

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(photoList);
        photoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change; a null snap view, as with an empty list, or
                // an unchanged position leaves the counter as it is.
                View snap = snapHelper.findSnapView(layoutManager);
                if (snap == null) {
                    return;
                }
                int position = layoutManager.getPosition(snap);
                if (currentIndex == position) {
                    return;
                }
                currentIndex = position;
                // The counter is 1-based: snapping to position 2 in a list of 5 passes 3 and 5 to
                // the format string.
                numberText.setText(
                        getString(
                                R.string.preview_current_number_easy_photos,
                                currentIndex + 1,
                                photos.size()));
            }
        });

        numberText.setText(getString(
                R.string.preview_current_number_easy_photos,
                initialIndex + 1,
                photos.size()));
        // currentIndex still equals initialIndex here, so this only settles the list on the start
        // photo already scrolled to.
        photoList.smoothScrollToPosition(currentIndex);
    }

    private void initData() {
        Intent intent = getIntent();
        int index = intent.getIntExtra("keyOfPreviewAlbumItemIndex", 0);
        // Cleared first so a repeated initData does not duplicate photos.
        photos.clear();
        // -1 selects the picker's current results; any other value is an album item index passed
        // to AlbumModel.
        if (index == -1) {
            photos.addAll(com.huantansheng.easyphotos.result.Result.photos);
        } else {
            photos.addAll(AlbumModel.getInstance().getCurrAlbumItemPhotos(index));
        }

        initialIndex = intent.getIntExtra("keyOfPreviewPhotoIndex", 0);

        currentIndex = initialIndex;
        barVisible = true;
    }

    private void initView() {
        setClickListeners(R.id.iv_back);

        topBarLayout = (FrameLayout) findViewById(R.id.m_top_bar_layout);
        // Without a navigation bar the root fits system windows and the top bar gets
        // status-bar-height top padding; a white status bar colour then switches to dark status
        // icons.
        if (!com.huantansheng.easyphotos.utils.system.SystemUtils.getInstance().hasNavigationBar(this)) {
            FrameLayout root = (FrameLayout) findViewById(R.id.m_root_view);
            root.setFitsSystemWindows(true);
            topBarLayout.setPadding(0, com.huantansheng.easyphotos.utils.system.SystemUtils.getInstance().getStatusBarHeight((Context) this), 0, 0);

            if (com.huantansheng.easyphotos.utils.color.ColorUtils.isWhiteColor(statusBarColor)) {
                com.huantansheng.easyphotos.utils.system.SystemUtils.getInstance().setStatusDark(this, true);
            }
        }

        numberText = (TextView) findViewById(R.id.tv_number);
        setupRecyclerView();
    }

    private void showBars() {
        // systemUiShow is only called on API 16 and up; the flag and runnables are updated on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            com.huantansheng.easyphotos.utils.system.SystemUtils.getInstance().systemUiShow(this, decorView);
        }

        barVisible = true;
        handler.removeCallbacks(hideSystemUiRunnable);
        handler.post(showTopBarRunnable);
    }

    private void setupStatusBar() {
        // On API 23 and up the colour comes from easy_photos_status_bar and a white one makes the
        // status bar translucent; on older versions statusBarColor stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusBarColor = ContextCompat.getColor(this, R.color.easy_photos_status_bar);
            if (com.huantansheng.easyphotos.utils.color.ColorUtils.isWhiteColor(statusBarColor)) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_back == v.getId()) {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        // Always reports that done was not pressed, together with whatever resultCode holds.
        intent.putExtra("keyOfPreviewClickDone", false);
        setResult(resultCode, intent);
        finish();
    }

    /**
     * Pass itemIndex -1 to preview the selected results instead of an album item; the result
     * reaches the caller's onActivityResult with request code 13.
     */
    public static void start(
            Activity activity,
            int itemIndex,
            int startIndex) {
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        intent.putExtra("keyOfPreviewAlbumItemIndex", itemIndex);
        intent.putExtra("keyOfPreviewPhotoIndex", startIndex);
        activity.startActivityForResult(intent, 13);
    }

    /**
     * Each id must exist in the loaded layout, since the found view is used without a null check.
     */
    private void setClickListeners(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    private void toggleBars() {
        if (barVisible) {
            hideBars();
        } else {
            showBars();
        }
    }

    @Override
    public void onPhotoClick() {
        // Finishes without calling setResult, so on this path the caller gets no
        // keyOfPreviewClickDone extra.
        finish();
    }

    @Override
    public void onPhotoScaleChanged() {
    }
}
