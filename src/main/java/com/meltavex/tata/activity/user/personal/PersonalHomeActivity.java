/*
 * Shows a user's profile page with a collapsing header and a two-tab pager, and on the user's own
 * page lets them change the header cover image. The target id comes from the launching intent and
 * the logged-in user from preferences; presenter callbacks from Account.View2 then fill viewedUser
 * and bind the header views. Click handlers start presenter requests for follow, appointment and
 * chat, and open the report screen. The cover change runs in this order: album pick (request 101),
 * 5:3 crop, Luban compression on an IO thread, then upload; onUpload stores the new URL in the
 * saved user. viewedUser stays null until onUser succeeds.
 */
package com.meltavex.tata.activity.user.personal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.fragment.personal.DynamicsFragment;
import com.meltavex.tata.activity.fragment.personal.UserReviewsFragment;
import com.meltavex.tata.activity.frame.ReportActivity;
import com.meltavex.tata.activity.voice.AppointmentActivity;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.response.GetsetsResponse;
import com.meltavex.tata.bean.response.GoodVoiceResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;
import com.meltavex.tata.bean.response.UploadImgResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.jmessage.model.InfoModel;
import com.meltavex.tata.jmessage.utils.JMClientUtils;
import com.meltavex.tata.jmessage.view.CircleImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.adapter.FriendsPagerAdapter;
import app.appbar.AppBarStateChangeListener;
import app.constants.StoragePaths;
import app.contract.Account;
import app.db.util.FileUtils;
import app.image.ImageLoadUtils;
import app.image.ImageLoader;
import app.presenter.MainPresenter;
import app.ui.ConfirmDialog;
import app.util2.DrawableTextHelper;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.PrefsUtils;
import app.util2.StringUtils;
import app.util2.TimeUtils;
import app.util2.UriUtils;
import com.huantansheng.easyphotos.EasyPhotos;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for one profile; the layout comes from getContentViewResId and views are bound by
 * ButterKnife before initializationLayout uses them.
 */
public class PersonalHomeActivity extends BaseActivity<MainPresenter> implements Account.View2 {
    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.image_cover)
    public ImageView image_cover;

    @BindView(R.id.layout_content)
    public LinearLayout layout_content;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.layout_userinfo)
    public RelativeLayout layout_userinfo;
    @BindView(R.id.image_head)
    public CircleImageView image_head;
    @BindView(R.id.tv_nickname)
    public TextView              tv_nickname;
    @BindView(R.id.tv_profile)
    public TextView              tv_profile;
    @BindView(R.id.img_sendmsg)
    public ImageView             img_sendmsg;
    @BindView(R.id.img_follow)
    public ImageView             img_follow;
    @BindView(R.id.img_report)
    public ImageView             img_report;
    @BindView(R.id.tv_des)
    public TextView              tv_des;
    @BindView(R.id.tv_data)
    public TextView              tv_data;
    @BindView(R.id.layout_appointment)
    public LinearLayout          layout_appointment;

    /**
     * Tab titles and fragments are parallel lists: index i of each describes the same page, and
     * createTabView reads titles by the pager's position.
     */
    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> tabFragments = new ArrayList<>();
    public FriendsPagerAdapter adapter;
    /**
     * Profile being shown; assigned only in onUser on success, so it is null before the first
     * successful response.
     */
    public UserResponse viewedUser;
    /**
     * Id of the profile to show, read from the "userId" intent extra; compared against currentUser
     * to tell the own page from someone else's.
     */
    public long         userId;
    /**
     * Logged-in user loaded from the "client.user" preference; may be null, which is why several
     * checks test it before use.
     */
    public UserResponse currentUser;
    /**
     * 动态 ；点评
     */
    public int initialTabIndex = 0;

    @OnClick(R.id.layout_appointment)
    public void clickAppointment(View v) {
        // Users cannot book an appointment with themselves, so the own page stops here with a
        // toast.
        if (userId == currentUser.getId()) {
            ToastUtils.show("不能预约自己哦!");
            return;
        }
        // The loading indicator shown here is cleared by hideLoading in onGetSets or onPause.
        showLoading();
        mPresenter.requestAccountInfo(viewedUser.getId());  //获取接单设置信息
    }

    @OnClick(R.id.image_cover)
    public void clickCover(View v) {
        // Only the owner of the page may change its cover; on anyone else's page a tap does
        // nothing.
        if (currentUser != null && currentUser.getId() == userId) {
            new ConfirmDialog(this, R.style.dialog, "更改封面", new ConfirmDialog.DialogClickListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        // Opens the album for a single photo with the puzzle and clean menus off;
                        // request code 101 is the one onActivityResult matches to start cropping.
                        EasyPhotos.createAlbum(mActivity, true, ImageLoader.getInstance())
                                .setFileProviderAuthority("com.meltavex.tata.fileprovider")
                                .setCount(1)
                                .setPuzzleMenu(false)
                                .setCleanMenu(false)
                                .start(101);
                    }
                }
            }).setTitle("温馨提示").setPositiveButton("确定").show();
        }

    }

    @OnClick(R.id.img_follow)
    public void clickFollow(View v) {
        // Unfollowing asks for confirmation first, while following happens at once. In both paths
        // the first argument is true only when the user is not followed yet.
        if (viewedUser.getIs_follow() == 1) {
            ConfirmDialog dialog = new ConfirmDialog(PersonalHomeActivity.this, R.style.dialog, "是否取消关注?", new ConfirmDialog.DialogClickListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        showLoading();
                        // At this point is_follow is 1, so this passes false for the first
                        // argument.
                        mPresenter.requestSetStatus(viewedUser.getIs_follow() == 0, viewedUser.getId(), 0);
                    }
                    dialog.dismiss();
                }
            }).setTitle("温馨提示").setPositiveButton("确定");
            dialog.show();
        } else {
            showLoading();
            mPresenter.requestSetStatus(viewedUser.getIs_follow() == 0, viewedUser.getId(), 0);
        }
    }

    @OnClick(R.id.img_report)
    public void clickReport(View v) {
        Bundle bundle = new Bundle();
        // The report screen receives type 1 with the profile id as subId, and the zero animations
        // make it open without a transition.
        bundle.putInt("type", 1);
        bundle.putLong("subId", userId);
        IntentUtils.startActivity(this, ReportActivity.class, bundle);
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.img_sendmsg)
    public void clickSendChat(View v) {
        // Nothing happens until the profile has loaded.
        if (viewedUser == null) return;
        showLoading();
        mPresenter.cancel();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_personal_home;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // The report button starts hidden; initializationData shows it only for other users'
        // pages.
        setReportVisibility(View.GONE);
        try {
            // Wrapped in try so that a failed read of the index extra leaves initialTabIndex at 0.
            initialTabIndex = getIntent().getExtras().getInt("index");
        } catch (Exception e) {
            e.printStackTrace();
        }
        userId = getIntent().getExtras().getLong("userId");
        currentUser = PrefsUtils.getObject("client.user", UserResponse.class);
        MiscHelper.showAvatar(viewedUser, image_head);
        // Must run after userId and initialTabIndex are set, because the fragments are built with
        // userId and the pager opens on initialTabIndex.
        setupViewPager();

        // Only the fully expanded and fully collapsed states change anything; in between, the last
        // applied look stays.
        mAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // When expanded, the header shows the user info and hides the toolbar title by
                // making it transparent. When collapsed, this swaps: the title turns white and the
                // info block is hidden.
                if (state == State.EXPANDED) {
                    //展开状态
                    toolbar_title.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, android.R.color.transparent));
                    layout_userinfo.setVisibility(View.VISIBLE);
                    setContentMargin(false);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    toolbar_title.setTextColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.white));
                    layout_userinfo.setVisibility(View.GONE);
                    setContentMargin(true);
                }
            }
        });
    }

    @Override
    public void initializationData() {
        // The report button appears only when a logged-in user views another person's page.
        if (currentUser != null && currentUser.getId() != userId) setReportVisibility(View.VISIBLE);
        mPresenter.requestFollow(userId);
    }

    private void setupViewPager() {
        tabTitles.add("动态");
        tabTitles.add("用户评价");
        tabFragments.add(DynamicsFragment.newInstance(userId));
        tabFragments.add(UserReviewsFragment.newInstance(userId));
        // The adapter takes the same two lists, so titles and pages stay paired by index.
        adapter = new FriendsPagerAdapter(getSupportFragmentManager(),tabFragments,tabTitles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter's titles, so initTabs must come
        // after it to find tabs to customize.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(initialTabIndex);
        initTabs();
    }

    private void setReportVisibility(int status) {
        img_report.setVisibility(status);
    }

    @SuppressLint("DefaultLocale")
    private void bindUserInfo() {
        //绑定性别与年龄
        DrawableTextHelper.setCompoundDrawable(this, tv_profile, MiscHelper.getWhiteSexIcon(viewedUser.getSex()), "left");
        tv_profile.setText(MiscHelper.formatAgeCity(TimeUtils.parseDate(viewedUser.getBirthday(), TimeUtils.FORMAT_DATE), viewedUser.getCity_id())
        );
        // Builds one white HTML line with three counts, wake-ups, tips and fans, separated by
        // non-breaking spaces and bars.
        tv_data.setText(StringUtils.fromHtmlCompat(String.format("<font color='#ffffff'>叫醒 %d &nbsp&nbsp|&nbsp&nbsp 打赏 %d  &nbsp&nbsp|&nbsp&nbsp 粉丝 %d</font>", viewedUser.getWakeup_nums(), viewedUser.getGift_num(), viewedUser.getFans_nums())));
        // Follow and message buttons appear only for a logged-in user looking at someone else.
        if (currentUser != null && viewedUser.getId() != currentUser.getId()) {
            img_follow.setVisibility(View.VISIBLE);
            img_sendmsg.setVisibility(View.VISIBLE);
        }
        img_follow.setBackgroundResource(viewedUser.getIs_follow() == 0 ? R.mipmap.icon_unfollow_v2 : R.mipmap.icon_follow_v2);
        tv_des.setText(viewedUser.getIntroduction());
        tv_nickname.setText(viewedUser.getNickname());
        toolbar_title.setText(viewedUser.getNickname());
        // Sex 1 gets the blue badge background; every other value gets pink.
        tv_profile.setBackgroundResource(viewedUser.getSex() == 1 ? R.drawable.bg_round_blue_5 : R.drawable.bg_round_pink_5);
        // The signature uses the current time, so each bind gets a new cache key and the cover is
        // fetched again instead of served from Glide's cache. The same default image covers the
        // loading, null-URL and error cases.
        com.bumptech.glide.Glide.with(image_cover).load(viewedUser.getNote_bg_pic_url()).signature(new com.bumptech.glide.signature.MediaStoreSignature(null, System.currentTimeMillis(), 0)).placeholder(R.mipmap.bg_home_top).fallback(R.mipmap.bg_home_top).error(R.mipmap.bg_home_top).into(image_cover);
        MiscHelper.showAvatar(viewedUser, image_head);
        // The appointment entry needs sound_status 2 and a logged-in viewer who is not the profile
        // owner.
        if (viewedUser.getSound_status() == 2 && currentUser != null && currentUser.getId() != viewedUser.getId()) {
            layout_appointment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any loading indicator left by a request when the screen goes to the background,
        // for example on leaving for another screen.
        hideLoading();
    }

    @Override
    public void onUser(boolean success, UserResponse response, String message) {
        if (success) {
            viewedUser = response;
            bindUserInfo();
        } else ToastUtils.show(message);
    }

    @Override
    public void onUpload(boolean success, UploadImgResponse response, String message) {
        hideLoading();
        if (success) {
            // The new cover URL is written into the logged-in user and saved back under
            // "client.user", so later reads of that preference see it.
            currentUser.setNote_bg_pic_url(response.getUrl());
            ImageLoadUtils.loadRoundedUrl(image_cover, currentUser.getNote_bg_pic_url(), 0);
            PrefsUtils.putObject("client.user", currentUser);
        } else ToastUtils.show(message);
    }

    @Override
    public void onBindDone(boolean success, String status, String message, int bindLock) {
        hideLoading();
        if (success) {
            // The toast is based on the state before toggling, so "关注成功" shows only when going
            // from not followed to followed.
            if (viewedUser.getIs_follow() == 0) {
                ToastUtils.show("关注成功");
            }
            // Flips the local follow flag between 0 and 1 and redraws the icon to match, with no
            // reload of the profile.
            viewedUser.setIs_follow(viewedUser.getIs_follow() == 0 ? 1 : 0);
            img_follow.setBackgroundResource(viewedUser.getIs_follow() == 0 ? R.mipmap.icon_unfollow_v2 : R.mipmap.icon_follow_v2);
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onSysBlack(boolean success, SysBlackResponse response, String message) {
        hideLoading();
        if (success) {
            // A user on the system blacklist gets only a toast, and no chat lookup is made.
            if (response.isIs_black()) ToastUtils.show("您已被放入系统黑名单");
            else {
                showLoading();
                // The IM lookup uses the viewed user's id with the "meltavex@" prefix, not the raw
                // id.
                JMessageClient.getUserInfo("meltavex@" + viewedUser.getId(), new GetUserInfoCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                        hideLoading();
                        if (responseCode == 0) {
                            // The IM user and an avatar bitmap are stored in the shared InfoModel
                            // before startChat is called. The bitmap is decoded from the avatar
                            // file, or the app launcher icon is used when there is no avatar file.
                            InfoModel.getInstance().friendInfo = userInfo;
                            File bitmap = userInfo.getAvatarFile();
                            if (bitmap != null) {
                                InfoModel.getInstance().setBitmap(BitmapFactory.decodeFile(bitmap.getAbsolutePath()));
                            } else {
                                InfoModel.getInstance().setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
                            }
                            JMClientUtils.startChat(mActivity, userInfo);
                        } else {
                            // A non-zero response code is shown as the user being offline; the
                            // SDK's message is added only in debug builds.
                            ToastUtils.show(viewedUser.getNickname() + "不在线" + (MyApplication.isDebug() ? responseMessage : ""));
                        }
                    }

                });
            }
        } else ToastUtils.show(message);
    }

    @Override
    public void onGetSets(boolean success, GetsetsResponse response, String message) {
        hideLoading();
        if (success) {
            // Status 0 means the user has not enabled order-taking, so no appointment screen is
            // opened.
            if (response.getStatus() == 0) {
                ToastUtils.show("主播未开启接单");
                return;
            }
            // Copies the viewed profile and the pre-price into a serializable bean passed under
            // the "DataBean" key.
            GoodVoiceResponse.DataBean dataBean = new GoodVoiceResponse.DataBean();
            dataBean.setUser_id(viewedUser.getId());
            dataBean.setSet_pre_price(response.getPre_price());
            dataBean.setSex(viewedUser.getSex());
            dataBean.setClock_num(viewedUser.getWakeup_nums());
            dataBean.setGift_nums(viewedUser.getGift_num());
            dataBean.setFans_nums(viewedUser.getFans_nums());
            dataBean.setAvatar_url(viewedUser.getAvatar_url());
            dataBean.setNickname(viewedUser.getNickname());
            dataBean.setBirthday(viewedUser.getBirthday());
            dataBean.setCity_id(viewedUser.getCity_id());
            Bundle bundle = new Bundle();
            bundle.putSerializable("DataBean", dataBean);
            IntentUtils.startActivity(this, AppointmentActivity.class, bundle);
        } else ToastUtils.show(message);
    }

    @Override
    public MainPresenter loadPresenter() {
        return new MainPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and failed results other than a crop error, are ignored before any
        // branch reads data.
        if (resultCode != RESULT_OK && !(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)) return;
        // Request 101 is the album pick from clickCover. Only the first chosen photo goes to the
        // cropper, at a fixed 5:3 aspect ratio with auto-zoom off.
        if (requestCode == 101) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (photos != null && !photos.isEmpty()) {
                Uri imageUri = photos.get(0).uri;
                //开始裁剪
                CropImage.activity(imageUri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAutoZoomEnabled(false)
                        .setAspectRatio(5, 3)
                        .start(this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            showLoading();
            List<String> paths = new ArrayList<>();
            Uri resultUri = CropImage.getActivityResult(data).getUri();
            paths.add(UriUtils.getPath(this, resultUri));
            uploadImages(paths);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            //裁剪出错
            Exception error = CropImage.getActivityResult(data).getError();
            ToastUtils.show("Cropping failed " + error);
        }

    }

    @SuppressLint("CheckResult")
    private void uploadImages(final List<String> paths) {
        // Compression runs off the main thread on the IO scheduler; the result is delivered back
        // on the main thread before the presenter is called.
        io.reactivex.Flowable.just(paths)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        // Luban skips compressing files under 256 KB and writes its output into
                        // the photo directory, which is created if it does not exist.
                        return top.zibin.luban.Luban.with(mActivity).load(list).ignoreBy(256).setTargetDir(FileUtils.getOrCreateDir(StoragePaths.PHOTO_DIR)).get();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> list) {
                        // Only the first file is sent, with mode 2; the list holds just the single
                        // cropped image.
                        mPresenter.requestBindPhone(list.get(0).getAbsolutePath(), 2);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On any compression error the loading indicator is cleared and the
                        // exception message is shown.
                        hideLoading();
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * Expanded: a negative 10 dp top margin pulls the content up over the header. Collapsed: the
     * margin goes back to zero. setLayoutParams is needed for the changed margins to take effect.
     */
    private void setContentMargin(boolean hide) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout_content.getLayoutParams();
        if (hide) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, -com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(10.0F), 0, 0);
        }
        layout_content.setLayoutParams(layoutParams);
    }

    private void initTabs() {
        // Replaces each tab's default view with the inflated custom one, so the listener below can
        // find tv_title inside it.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(createTabView(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tv_title = (TextView) customView.findViewById(R.id.tv_title);
                TextView tv_subtitle = (TextView) customView.findViewById(R.id.tv_subtitle);
                // Selection and unselection restyle only the title; the subtitle is passed along
                // but createTabView keeps it hidden.
                updateTabStyle(tv_title, tv_subtitle, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tv_title = (TextView) customView.findViewById(R.id.tv_title);
                TextView tv_subtitle = (TextView) customView.findViewById(R.id.tv_subtitle);
                updateTabStyle(tv_title, tv_subtitle, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflated without a parent, since the tab attaches the view itself when setCustomView is
     * called.
     */
    public View createTabView(int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.tablayout_bill_item, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_subtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        tv_title.setText(tabTitles.get(position));
        tv_subtitle.setVisibility(View.GONE);
        // The tab the pager opens on (initialTabIndex) starts in the selected style. Later changes come only
        // from the selection listener.
        updateTabStyle(tv_title, tv_subtitle, position == initialTabIndex);
        return view;
    }

    private void updateTabStyle(TextView tv_title, TextView tv_subtitle, boolean selected) {
        // Selected and unselected tabs differ only in the text appearance style applied to the
        // title.
        if (selected) {
            tv_title.setTextAppearance(this, R.style.style_tab_select_title);
        } else {
            tv_title.setTextAppearance(this, R.style.style_tab_noselect_title);
        }
    }
}
