/*
 * Screen for writing and publishing a post made of text from a rich editor, topic tags and up to
 * nine photos in a three-column grid. At start it asks the presenter for two topic lists, which
 * return through onReleaseTopics to fill the hot and new tag rows; tapping a tag inserts that
 * topic into the editor. The grid ends with a placeholder photo whose uri is null; tapping it
 * removes it and opens the picker, and onActivityResult rebuilds the list and puts the placeholder
 * back when fewer than nine photos are chosen. Publishing runs clickTextViewMenu, then
 * compressAndSubmit, then the presenter, and onReleased either closes the screen or lets the user
 * try again.
 */
package com.meltavex.tata.activity.discover;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.adapter.PhotoGridAdapter;
import app.adapter.TopicTagAdapter;
import app.constants.StoragePaths;
import app.util.ActivityStack;
import app.contract.Release;
import app.presenter.ReleasePresenter;
import app.db.util.FileUtils;
import app.image.ImageLoader;
import app.storage.FileSaver;
import app.common.core.util.media.storage.StorageHelper;
import app.widget.GridSpacingItemDecoration;

import com.hjq.toast.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.request.ReleaseRequest;
import com.meltavex.tata.bean.response.TopicResponse;
import app.audio.player.ThreadUtil2;
import com.shuyu.textutillib.RichEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import common.recycler.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：动态发布控制器
 */
public class DiscoverReleaseActivity extends ToolbarBaseActivity<ReleasePresenter> implements TagFlowLayout.OnTagClickListener, TextWatcher, OnItemClickListener, Release.View2 {

    @BindView(R.id.flowLayout_hot)
    public TagFlowLayout flowLayout_hot;
    @BindView(R.id.flowLayout_new)
    public TagFlowLayout flowLayout_new;

    @BindView(R.id.et_content)
    public RichEditText richEditText;
    @BindView(R.id.tv_ems)
    public TextView tv_ems;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Adapter over the photos list itself, so every change to that list must be followed by a
     * notify call on this adapter.
     */
    public PhotoGridAdapter photoAdapter;
    /**
     * Chosen photos followed by at most one placeholder entry with a null uri that acts as the add
     * tile.
     */
    public List<Photo> photos = new ArrayList<>();

    public LayoutInflater layoutInflater;
    public List<TopicResponse> hotTopics = new ArrayList<>();
    public List<TopicResponse> newTopics = new ArrayList<>();

    /**
     * List handed to RichEditBuilder as its topic models; clickTextViewMenu reads it to collect
     * the topic ids of the post.
     */
    public List<com.shuyu.textutillib.model.TopicModel> selectedTopics = new ArrayList<>();
    /**
     * Handed to RichEditBuilder as its user models and not read anywhere else in this class.
     */
    public List<com.shuyu.textutillib.model.UserModel> topicTags = new ArrayList<>();

    /**
     * Paths that are compressed and uploaded; on scoped storage they are filled by copying the
     * picked images in onActivityResult, otherwise clickTextViewMenu rebuilds them from photos.
     */
    public List<String> photoPaths = new ArrayList<>();

    /**
     * 获取布局
     */
    @Override
    public int getContentViewResId() {
        return R.layout.activity_discover_release;
    }

    /**
     * 设置标题
     */
    @Override
    public String getSubTitle() {
        return "发布动态";
    }

    /**
     * 是否显示文本按钮
     */
    @Override
    public boolean isShowTextViewMenu() {
        return true;
    }

    /**
     * 创建MVP
     */
    @Override
    public ReleasePresenter loadPresenter() {
        return new ReleasePresenter();
    }

    /**
     * 初始化相关数据
     */
    @Override
    public void initializationData() {
        // The second argument, 1 or 2, is the tag that onReleaseTopics uses to tell the hot list
        // from the new list.
        mPresenter.requestReleasePage(5, 1);
        mPresenter.requestReleasePage(5, 2);
    }

    /**
     * 初始化布局
     *
     * @param bundle 数据绑定
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initializationLayout(Bundle bundle) {
        layoutInflater = LayoutInflater.from(this);

        richEditText.addTextChangedListener(this);

        // Must run before the first layout so the grid already shows one add tile.
        setupPhotoGrid();

        // While the editor can still scroll up or down, the parent is asked not to steal the
        // gesture so the text scrolls inside the box; the request is dropped on ACTION_UP, and
        // returning false leaves normal editing intact.
        richEditText.setOnTouchListener((view, event) -> {
            if (richEditText.canScrollVertically(1) || richEditText.canScrollVertically(-1)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }

            return false;
        });

        // The builder wires the editor to selectedTopics and topicTags, which the editor then
        // shares with this class, and topics are drawn in the given colour.
        com.shuyu.textutillib.RichEditBuilder richParse = new com.shuyu.textutillib.RichEditBuilder();
        richParse.setEditText(richEditText)
                .setTopicModels(selectedTopics)
                .setUserModels(topicTags)
                .setColorTopic("#965ad4")
                .setEditTextAtUtilJumpListener(new com.shuyu.textutillib.listener.OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                    }

                    @Override
                    public void notifyTopic() {
                    }
                }).builder();
    }

    /**
     * 设置文本按钮
     */
    @Override
    public void setSubTextViewMenu() {
        tv_menu.setText("发布");
        tv_menu.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.purple));
        tv_menu.setBackgroundResource(R.drawable.bg_round_white_45);

        int with = SmartUtil.dp2px(12f);
        int height = SmartUtil.dp2px(5f);

        // Gives the publish button 12dp of padding left and right and 5dp top and bottom.
        tv_menu.setPadding(with, height, with, height);
    }

    /**
     * 点击相关文本
     */
    @Override
    public void clickTextViewMenu() {
        String content = richEditText.getText().toString().trim();
        // Text made only of whitespace counts as empty because of the trim above.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入分享您此刻的生活内容");
            return;
        }
        hideTheSoftKeyboard();

        // The button stays disabled until onReleased reports failure or compression fails, so a
        // second tap cannot send the same post twice.
        tv_menu.setEnabled(false);
        showLoading();

        ReleaseRequest request = new ReleaseRequest();
        request.setTitle(content);

        StringBuffer buffer = new StringBuffer();
        List<com.shuyu.textutillib.model.TopicModel> topicTags = new ArrayList<>();

        // Duplicates are removed with contains, which compares by equals, keeping the first
        // occurrence in its original order.
        for (com.shuyu.textutillib.model.TopicModel tag : selectedTopics) {
            if (!topicTags.contains(tag))
                topicTags.add(tag);
        }

        for (com.shuyu.textutillib.model.TopicModel tag : topicTags) {
            buffer.append(tag.getTopicId() + ",");
        }
        // Ids 7 and 12 give "7,12," in the buffer, the trailing comma is deleted to give "7,12",
        // and no topics give an empty string.
        request.setNote_type(buffer.length() > 0 ? buffer.deleteCharAt(buffer.length() - 1).toString() : "");

        // Below Android Q the paths are read straight from the picked photos, and entries with an
        // empty path are skipped; from Q on, the copied paths from onActivityResult are used as
        // they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            photoPaths.clear();
            for (Photo photo : photos) {
                if (!TextUtils.isEmpty(photo.path))
                    photoPaths.add(photo.path);
            }
        }
        compressAndSubmit(photoPaths, request);
    }

    /**
     * 发布动态
     */
    @Override
    public void onReleased(boolean success, String data, String message) {
        hideLoading();

        if (success) {
            ToastUtils.show("发布成功,等待审核");
            // The activity is closed only on success; failure re-enables the button so the same
            // content can be sent again.
            ActivityStack.getInstance().finishActivity(mActivity);
        } else {
            tv_menu.setEnabled(true);
            ToastUtils.show(message);
        }
    }

    /**
     * data发布主题
     */
    @Override
    public void onReleaseTopics(boolean success, List<TopicResponse> data, String message, int tag) {
        // A failed or empty reply leaves the row as it was.
        if (success && !data.isEmpty()) {
            if (tag == 1) { //hot
                // Topics are appended rather than replaced, and a new adapter is set each time so
                // the row redraws with the whole list.
                hotTopics.addAll(data);
                flowLayout_hot.setAdapter(new TopicTagAdapter(this, hotTopics, true, false));
                flowLayout_hot.setOnTagClickListener(this);
            } else if (tag == 2) {  //new
                newTopics.addAll(data);
                flowLayout_new.setAdapter(new TopicTagAdapter(this, newTopics, false, false));
                flowLayout_new.setOnTagClickListener(this);
            }
        }
    }

    /**
     * 点击进行某一标签
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        switch (parent.getId()) {
            case R.id.flowLayout_hot:
                // The position indexes the same list that backs the tapped row, and the numeric
                // topic id is turned into a string for the topic model.
                richEditText.resolveTopicResult(new com.shuyu.textutillib.model.TopicModel(hotTopics.get(position).getName(), hotTopics.get(position).getId() + ""));
                break;
            case R.id.flowLayout_new:
                richEditText.resolveTopicResult(new com.shuyu.textutillib.model.TopicModel(newTopics.get(position).getName(), newTopics.get(position).getId() + ""));
                break;
        }
        // Returning true marks the tap as handled.
        return true;
    }

    /**
     * 即将修改内容
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 正在修改内容
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 修改之后的内容
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Shows the running count, for example "12/500"; beyond 500 characters only a toast
        // appears, and the text is neither shortened nor rejected here or in clickTextViewMenu.
        tv_ems.setText(String.format("%d/500", s.length()));
        if (s.length() > 500)
            ToastUtils.show("内容输入字数超出长度");
    }

    /**
     * 压缩并且提交
     */
    @SuppressLint("CheckResult")
    private void compressAndSubmit(List<String> photoPaths, ReleaseRequest request) {
        // Compression runs on the io scheduler, and the result is delivered back on the main
        // thread because the presenter call and the error handler touch views.
        io.reactivex.Flowable.just(photoPaths)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        // Luban compresses each path into the photo directory, which is created
                        // first if needed; ignoreBy(256) leaves files under about 256 KB
                        // uncompressed.
                        return top.zibin.luban.Luban.with(mActivity).load(strings).ignoreBy(256)
                                .setTargetDir(FileUtils.ensureDir(StoragePaths.PHOTO_DIR)).get();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) {
                        mPresenter.requestRelease(files, request);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On a compression error the screen goes back to the state it had before
                        // the tap, so publishing can be retried.
                        tv_menu.setEnabled(true);
                        hideLoading();
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
        return false;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onItemClick(ViewGroup parent, View view, Object item, int position) {
        // All three permissions are requested on each tap, and the subscriber receives true only
        // if every one of them is granted.
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            ToastUtils.show("未授权权限，不能使用选择图片或拍照功能");
                        } else {
                            // Only the placeholder tile, the one with a null uri, opens the
                            // picker; tapping a real photo does nothing here.
                            if (photos.get(position).uri == null) {
                                // The add tile is dropped before the picker is launched.
                                // onActivityResult puts it back at the end.
                                photos.remove(position);
                                photoAdapter.notifyItemRemoved(position);
                                // The picker allows nine photos in total and starts with the
                                // current list as its selection, which no longer contains the
                                // placeholder; 101 is the request code that onActivityResult
                                // checks.
                                com.huantansheng.easyphotos.EasyPhotos.createAlbum(mActivity, true, ImageLoader.getInstance())
                                        .setFileProviderAuthority("com.meltavex.tata.fileprovider")
                                        .setCount(9)
                                        .setPuzzleMenu(false)
                                        .setCleanMenu(false)
                                        .setSelectedPhotos((ArrayList<Photo>) photos)
                                        .start(101);
                            }
                        }
                    }
                });
    }

    private void setupPhotoGrid() {
        addPhotoPlaceholder();

        // Three columns, so nine photos fill three full rows with no room left for the add tile.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, true));
        photoAdapter = new PhotoGridAdapter(this, photos);
        photoAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(photoAdapter);
    }

    private void addPhotoPlaceholder() {
        // Both branches give the current size, so the placeholder is always appended; with three
        // photos it goes to index 3.
        photos.add(photos.size() > 0 ? photos.size() : 0, new Photo(null, null, null, 0, 0, 0, 0, 0, null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker takes the else branch below, which restores the placeholder that
        // onItemClick removed.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                //获取返回的图片列表
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

                if (resultPhotos != null && !resultPhotos.isEmpty()) {
                    photoPaths.clear();
                    // Both lists are rebuilt from the picker result, because the picker returns
                    // the whole selection and not only the new photos.
                    photos.clear();

                    photos.addAll(resultPhotos);

                    //根据分区存储获取路径
                    if (!StorageHelper.isScopedStorage()) {
                        // The add tile is shown again only while fewer than the nine allowed
                        // photos are chosen.
                        if (photos.size() < 9) {
                            addPhotoPlaceholder();
                        }
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        if (StorageHelper.isScopedStorage()) {
                            // Each picked image is copied into the app directory by uri, and the
                            // returned paths take the place of the picked paths; the placeholder
                            // is added after the loop so it never gets a path of its own.
                            ThreadUtil2.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (Photo photo : photos) {
                                        photoPaths.add(FileSaver.saveImageToAppDir(mActivity,
                                                String.valueOf(photo.uri), FileUtils.getFileName(photo.path), photo.type));
                                    }
                                    if (photos.size() < 9) {
                                        addPhotoPlaceholder();
                                    }
                                    photoAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            if (photos.size() < 9) {
                                addPhotoPlaceholder();
                            }
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else {
            // The picker was closed without a result, so the add tile is put back at the end of
            // the photos that are already there.
            addPhotoPlaceholder();
            photoAdapter.notifyDataSetChanged();
        }
    }

}
