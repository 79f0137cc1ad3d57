/*
 * Shows and edits the signed-in user's profile, seeded from the user cached under "client.user".
 * Nickname and introduction are edited in ChangeFieldsActivity and return as ChangeFieldEvents on
 * the main thread. Area and birthday come from pickers, and the avatar goes through album pick,
 * square crop, Luban compression and upload via the EditProfilePresenter. Save validates the form
 * and sends an EditUserRequest; the presenter replies through onUserEdit and onUserAvatar, which
 * refresh the cache and post events. Region lists load once on a pool thread and are reused on
 * later picker openings.
 */
package com.meltavex.tata.activity.user.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.event.ChangeFieldEvent;
import com.meltavex.tata.bean.event.EditUserEvent;
import com.meltavex.tata.bean.event.UpadateAvatarEvent;
import com.meltavex.tata.bean.request.EditUserRequest;
import com.meltavex.tata.bean.response.UploadImgResponse;
import com.meltavex.tata.bean.response.UserResponse;
import app.audio.player.ThreadUtil2;
import com.meltavex.tata.jmessage.view.CircleImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.alarm.model.UserEntry2;
import app.util.ThreadPool;
import app.contract.UserEdit;
import app.presenter.EditProfilePresenter;
import app.util2.MiscHelper;
import app.util2.UriUtils;
import app.util2.IntentUtils;
import app.util2.LogUtils;
import app.util2.PrefsUtils;
import app.util2.TimeUtils;
import app.util2.DrawableTextHelper;
import app.util.ActivityStack;
import app.pay.picker.PickerManager;
import app.pay.picker.OnStringsPickedListener;
import app.pay.picker.OnAreaPickedListener;
import app.db.RegionManager;
import app.db.util.FileUtils;
import app.constants.StoragePaths;
import app.image.ImageLoader;
import top.zibin.luban.Luban;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends ToolbarBaseActivity<EditProfilePresenter> implements UserEdit.View2 {

    @BindView(R.id.image_head)
    public CircleImageView image_head;
    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;
    @BindView(R.id.layout_area)
    public RelativeLayout layout_area;
    @BindView(R.id.tv_area)
    public TextView tv_area;
    @BindView(R.id.tv_birthday)
    public TextView tv_birthday;
    @BindView(R.id.rb_male)
    public RadioButton rb_male;
    @BindView(R.id.rb_female)
    public RadioButton rb_female;
    @BindView(R.id.rg_gender)
    public RadioGroup rg_gender;
    @BindView(R.id.tv_introduction)
    public TextView tv_introduction;

    /**
     * This is set only when the area picker returns a non-null area, so saving without a pick
     * sends area id 0.
     */
    public UserEntry2 selectedArea;

    public UserResponse user;

    /**
     * These three lists are parallel: cities.get(i) holds the cities of provinces.get(i), and
     * areas.get(i).get(j) holds the areas of the j-th of those cities.
     */
    public List<UserEntry2> provinces = new ArrayList<>();
    public List<List<UserEntry2>> cities = new ArrayList<>();
    public List<List<List<UserEntry2>>> areas = new ArrayList<>(); // 这是一个三维的~~~

    /**
     * These are the picker's starting positions, with 0 meaning the first entry;
     * restoreAreaSelection overwrites them from the user's saved ids.
     */
    public int provinceIndex = 0;
    public int cityIndex = 0;
    public int areaIndex = 0;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_personal;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        DrawableTextHelper.setCompoundDrawableSized(this, rb_male, R.drawable.selector_male_btn, "top", 120);
        DrawableTextHelper.setCompoundDrawableSized(this, rb_female, R.drawable.selector_female_btn, "top", 120);

        user = PrefsUtils.getObject("client.user", UserResponse.class);
        if (user != null) {
            tv_nickname.setText(user.getNickname());
            tv_area.setText(user.getAddress());
            tv_birthday.setText(user.getBirthday());
            tv_introduction.setText(user.getIntroduction());
            MiscHelper.showAvatar(user, image_head);
            // Sex is 1 for male, 2 for female and 0 for unset. Once it is nonzero, both buttons
            // are disabled, so a saved gender is shown but cannot be changed here.
            rb_male.setChecked(user.getSex() == 1);
            rb_female.setChecked(user.getSex() == 2);
            if (user.getSex() != 0) {
                rb_male.setEnabled(false);
                rb_female.setEnabled(false);
            }
        }

        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initializationData() {

    }

    @Override
    public EditProfilePresenter loadPresenter() {
        return new EditProfilePresenter();
    }

    @Override
    public String getSubTitle() {
        return "编辑资料";
    }

    @Override
    public boolean isShowTextViewMenu() {
        return true;
    }

    @Override
    public void setSubTextViewMenu() {
        tv_menu.setText("保存");
        tv_menu.setTextColor(ContextCompat.getColor(this, R.color.purple));
        tv_menu.setBackgroundResource(R.drawable.bg_round_white_45);
        // The 12 dp horizontal and 5 dp vertical padding are converted to pixels for the Save
        // label.
        int ph = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12.0F), pv = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(5.0F);
        tv_menu.setPadding(ph, pv, ph, pv);
    }

    /**
     * Checks run in order: nickname length, then introduction length, then birthday. The first
     * failure toasts and returns before showLoading, so no loading indicator is left open. For
     * example, a 9-character nickname stops at the first check.
     */
    @Override
    public void clickTextViewMenu() {
        String nickname = tv_nickname.getText().toString().trim();
        if (nickname.length() > 8) {
            ToastUtils.show("昵称长度不能大于8位");
            return;
        }
        String introduction = tv_introduction.getText().toString().trim();
        if (introduction.length() > 40) {
            ToastUtils.show("签名长度不能大于40位");
            return;
        }
        String birthday = tv_birthday.getText().toString();
        if (!TextUtils.isEmpty(birthday)) {
            // Any compareDate result other than -1 against today's date rejects the birthday. An
            // empty birthday skips this check and is sent as an empty string.
            if (TimeUtils.compareDate(birthday, TimeUtils.getCurrentDate(TimeUtils.FORMAT_DATE), TimeUtils.FORMAT_DATE) != -1) {
                ToastUtils.show("生日选择不能大于当前日期");
                return;
            }
        }
        showLoading();
        EditUserRequest user = new EditUserRequest();
        user.setNickname(nickname);
        // Gender is 1 when male is checked, 2 when female is checked, and 0 when neither is
        // checked.
        user.setSex(rb_male.isChecked() ? 1 : rb_female.isChecked() ? 2 : 0);
        user.setIntroduction(introduction);
        user.setBirthday(birthday);
        user.setAddress(tv_area.getText().toString());
        user.setArea_id(selectedArea != null ? selectedArea.getId().longValue() : 0L);
        // The reply arrives in onUserEdit, which hides the loading shown above.
        mPresenter.requestUserEdit(user);
    }

    /**
     * The background changes only when the user already has an avatar URL, and only on the event
     * for the button that became checked.
     */
    @OnCheckedChanged({R.id.rb_male, R.id.rb_female})
    public void onGenderCheck(CompoundButton buttonView, boolean isChecked) {
        if (TextUtils.isEmpty(user.getAvatar_url())) return;
        switch (buttonView.getId()) {
            case R.id.rb_male:
                if (isChecked) image_head.setBackgroundResource(R.mipmap.bg_male);
                break;
            case R.id.rb_female:
                if (isChecked) image_head.setBackgroundResource(R.mipmap.bg_female);
                break;
        }
    }

    /**
     * Request code 101 sends the single picked photo to the crop step in onActivityResult.
     */
    @OnClick(R.id.image_head)
    public void clickImageHead(View view) {
        EasyPhotos.createAlbum(this, true, ImageLoader.getInstance())
                .setFileProviderAuthority("com.meltavex.tata.fileprovider")
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(101);
    }

    /**
     * The stored birthday preselects the date in the picker, and the first picked string is
     * written to tv_birthday. The value is validated only on Save.
     */
    @OnClick(2131362267)
    public void clickBirthday(View view) {
        Date date = TimeUtils.parseDate(user.getBirthday(), TimeUtils.FORMAT_DATE);
        PickerManager.getInstance().showDatePicker(this, date
                , new OnStringsPickedListener() {
                    @Override
                    public void onStringsPicked(String... args) {
                        tv_birthday.setText(args[0]);
                    }
                }).show(view);
    }

    /**
     * The row stays disabled until the picker is shown, so repeated taps cannot start parallel
     * loads. Loading runs on the thread pool because it queries the region store for every
     * province and city.
     */
    @OnClick(R.id.layout_area)
    public void clickArea(View view) {
        layout_area.setEnabled(false);
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                fetchAreaLists();
                showAreaPicker();
            }
        });
    }

    private void showAreaPicker() {
        // This runs on the pool thread before posting, so the index search stays off the main
        // thread; the picker itself is built in the posted runnable.
        restoreAreaSelection();
        ThreadUtil2.postToMainThread(new Runnable() {
            @Override
            public void run() {
                PickerManager.getInstance()
                        .showAreaPicker(mActivity, provinces, cities, areas,
                                provinceIndex, cityIndex, areaIndex, new OnAreaPickedListener() {
                                    @Override
                                    public void onAreaPicked(UserEntry2 province, UserEntry2 city, UserEntry2 area) {
                                        StringBuffer buffer = new StringBuffer();
                                        if (province != null) {
                                            buffer.append(province.getName());
                                        }
                                        if (city != null) {
                                            buffer.append(city.getName());
                                        }
                                        if (area != null) {
                                            buffer.append(area.getName());
                                            selectedArea = area;
                                        }
                                        tv_area.setText(buffer);
                                    }
                                }).show();
                // The row is re-enabled once the picker is showing, which undoes the disable in
                // clickArea.
                layout_area.setEnabled(true);
            }
        });
    }

    @OnClick({R.id.layout_nickname, R.id.layout_des})
    public void clickChangeField(View view) {
        // The tapped row maps to the changeId that ChangeFieldsActivity reads: 1 for nickname and
        // 3 for introduction. Any other view leaves 0 and starts nothing.
        int change_id = 0;
        switch (view.getId()) {
            case R.id.layout_nickname: // 修改昵称
                change_id = 1;
                break;
            case R.id.layout_des: // 修改签名
                change_id = 3;
                break;
        }
        if (change_id > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("changeId", change_id);
            IntentUtils.startActivity(this, ChangeFieldsActivity.class, bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, except a crop error, which is reported below.
        if (resultCode != RESULT_OK && !(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE
                && resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)) {
            return;
        }
        // 选择头像
        if (requestCode == 101) {
            // The album returns its picks under "keyOfEasyPhotosResult". Only the first photo is
            // cropped, with guidelines and a fixed 1:1 ratio.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos != null && !resultPhotos.isEmpty()) {
                // 去裁剪
                CropImage.activity(resultPhotos.get(0).uri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAutoZoomEnabled(false)
                        .setAspectRatio(1, 1)
                        .start(this);
            }
            // Returning here keeps album results out of the crop branches below.
            return;
        }

        // The cropped file's path goes into a one-item list because compressImages takes a list.
        // The loading indicator stays up until the upload replies or compression fails.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            showLoading();
            List<String> list = new ArrayList<>();
            list.add(UriUtils.getPath(this, CropImage.getActivityResult(data).getUri()));
            compressImages(list);
        }
        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE
                && resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            ToastUtils.show("Cropping failed " + CropImage.getActivityResult(data).getError());
        }
    }

    /**
     * Luban compression runs on an io thread, and files under its 256 ignore threshold are left as
     * they are. The result is delivered on the main thread, and an error hides the loading
     * indicator and toasts the message.
     */
    @SuppressLint("CheckResult")
    private void compressImages(List<String> srcs) {
        Flowable.just(srcs)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        return Luban
                                .with(mActivity)
                                .load(list)
                                .ignoreBy(256)
                                .setTargetDir(FileUtils.getDirPath(StoragePaths.PHOTO_DIR))
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) {
                        // Only the first compressed file is uploaded, matching the single cropped
                        // image; the reply comes back in onUserAvatar.
                        mPresenter.requestUserAvatar(files.get(0).getAbsolutePath(), 1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard skips unregistering when registration never happened, since EventBus would
        // otherwise complain.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * On success, the server's user replaces the cache, an EditUserEvent notifies other screens,
     * and this screen finishes. On failure, the message is shown and the form stays as it is.
     */
    @Override
    public void onUserEdit(boolean success, UserResponse user, String message) {
        hideLoading();
        if (success) {
            PrefsUtils.putObject("client.user", user);
            EventBus.getDefault().post(new EditUserEvent());
            ActivityStack.getInstance().finishActivity(mActivity);
        }
        else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onUserAvatar(boolean success, UploadImgResponse image, String message) {
        hideLoading();
        if (success) {
            user.setAvatar_url(image.getUrl());
            PrefsUtils.putObject("client.user", user);
            MiscHelper.showAvatar(user, image_head);
            EventBus.getDefault().post(new EditUserEvent());
            EventBus.getDefault().post(new UpadateAvatarEvent());
        }
        else {
            ToastUtils.show(message);
        }
    }

    /**
     * Delivery is on the main thread, so the views are set directly. Blank fields are skipped, and
     * any changeId other than 1 or 3 changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeFieldEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getField())) {
            switch (event.getChangeId()) {
                case 1: // 修改昵称
                    tv_nickname.setText(event.getField());
                    break;
                case 3: // 修改签名
                    tv_introduction.setText(event.getField());
                    break;
            }
        }
    }

    /**
     * 加载本次区域列表数据
     */
    private void fetchAreaLists() {
        // already loaded by an earlier click
        if (!provinces.isEmpty()) {
            return;
        }
        // The first entry under parent id 0 is taken as the country, and its children become the
        // provinces. Each province's cities and each city's areas are then queried in turn. With
        // no countries, the lists stay empty and the next click loads again. The elapsed
        // milliseconds are logged.
        long now = System.currentTimeMillis();
        List<UserEntry2> countries = RegionManager.getInstance().loadByParentId(0L);
        if (!countries.isEmpty()) {
            List<UserEntry2> pros = RegionManager.getInstance().loadByParentId(
                    countries.get(0).getId());
            // Cities and areas are appended in province order, so index i in cities and in areas
            // lines up with provinces.get(i).
            provinces.addAll(pros);
            for (UserEntry2 province : pros) {
                List<UserEntry2> cit = RegionManager.getInstance()
                        .loadByParentId(province.getId());
                cities.add(cit);
                List<List<UserEntry2>> are = new ArrayList<>();
                for (UserEntry2 ct : cit) {
                    List<UserEntry2> ars = RegionManager.getInstance()
                            .loadByParentId(ct.getId().longValue());
                    are.add(ars);
                }
                areas.add(are);
            }
            LogUtils.logError("onComplete ============= >"
                    + (System.currentTimeMillis() - now));
        }
    }

    /**
     * 恢复区域编辑信息
     */
    private void restoreAreaSelection() {
        // A province id of 0 leaves all three indices at their current values.
        if (user.getProvince_id() == 0) {
            return;
        }
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getId().longValue() == user.getProvince_id()) {
                provinceIndex = i;
                break;
            }
        }
        for (int i = 0; i < cities.size(); i++) {
            for (int j = 0; j < cities.get(i).size(); j++) {
                // Cities are searched across every province, and cityIndex keeps only the position
                // j inside that province's list.
                if (cities.get(i).get(j).getId().longValue() == user.getCity_id()) {
                    cityIndex = j;
                    break;
                }
            }
        }
        for (int i = 0; i < areas.size(); i++) {
            for (int j = 0; j < areas.get(i).size(); j++) {
                for (int k = 0; k < areas.get(i).get(j).size(); k++) {
                    // As with cities, areaIndex keeps only the position k inside the matching
                    // city's list.
                    if (areas.get(i).get(j).get(k).getId().longValue() == user.getArea_id()) {
                        areaIndex = k;
                        break;
                    }
                }
            }
        }
    }

}
