/*
 * Runs the first-time profile setup screen: the user picks an avatar, enters a nickname and
 * chooses a gender, then submits. The avatar goes through a chain of results: the album opens with
 * request code 101, its first photo is sent to a 1:1 crop, and the crop result is compressed off
 * the main thread and uploaded through the presenter. Submitting validates the nickname, builds an
 * EditUserRequest and sends it through the presenter; onEditUser and onUploadImg receive the
 * outcomes. The in-memory user is shared by the avatar display, the gender handler and the upload
 * callback, and it mirrors the copy stored under the "client.user" preference key.
 */
package com.meltavex.tata.activity.user.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.request.EditUserRequest;
import com.meltavex.tata.bean.response.UploadImgResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.jmessage.utils.JMClientUtils;
import com.meltavex.tata.jmessage.view.CircleImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import com.huantansheng.easyphotos.EasyPhotos;
import base.ui.BasePresenter;
import app.contract.EditUser;
import app.presenter.ProfileEditPresenter;
import app.util2.MiscHelper;
import app.util2.UriUtils;
import app.util2.IntentUtils;
import app.util2.PrefsUtils;
import app.util.ActivityStack;
import app.image.ImageLoader;
import app.db.util.FileUtils;
import app.constants.StoragePaths;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

public class PersonalBasicActivity extends BaseActivity<ProfileEditPresenter> implements EditUser.View2{
    @BindView(R.id.image_head_bg)
    public ImageView image_head_bg;
    @BindView(R.id.image_head)
    public CircleImageView image_head;
    @BindView(R.id.et_nickname)
    public EditText et_nickname;
    // gender
    @BindView(R.id.rb_male)
    public RadioButton rb_male;
    @BindView(R.id.rb_female)
    public RadioButton rb_female;
    /**
     * Working copy of the profile used to render the avatar; gender choices change it in memory
     * only, and storage is updated only after a successful upload or edit.
     */
    public UserResponse user;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_personal_basic;
    }

    @Override
    public void initializationData() {
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // With nothing stored, a new user with sex 1 is created, which the male radio's check
        // handler also sets, so the first avatar shown matches a male selection.
        user = PrefsUtils.getObject("client.user", UserResponse.class);
        if(user==null){
            user = new UserResponse();
            user.setSex(1);
        }
        // 头像设置
        MiscHelper.showAvatar(user, image_head);
    }

    @OnClick(R.id.layout_head)
    public void clickHead(View view) {
        // Request code 101 ties this album launch to the first branch of onActivityResult; a count
        // of 1 lets only one photo be picked.
        EasyPhotos.createAlbum(PersonalBasicActivity.this, true, ImageLoader.getInstance())
                .setFileProviderAuthority("com.meltavex.tata.fileprovider")
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(101);
    }

    @OnClick(R.id.btn_start)
    public void clickStart(View view) {
        EditUserRequest request = new EditUserRequest();
        // 昵称
        String nickname = et_nickname.getText().toString().trim();
        // The nickname is trimmed first, so input made only of spaces counts as empty and is
        // rejected.
        if(TextUtils.isEmpty(nickname)){
            ToastUtils.show("昵称不能为空");
            return;
        }
        // Length counts characters after trimming: "  abcdefghi " becomes the nine-character
        // "abcdefghi" and is rejected, while "abcdefgh" passes.
        if(nickname.length()>8){
            ToastUtils.show("昵称长度不能大于8位");
            return;
        }
        request.setNickname(nickname);
        // 性别
        if(rb_male.isChecked()){
            request.setSex(1);
        }else {
            request.setSex(2);
        }
        hideTheSoftKeyboard();
        // The loading indicator shown here is hidden in onEditUser, whichever way the request
        // ends.
        showLoading();
        mPresenter.requestEditUser(request);

    }

    /**
     * handle OnActivityResult and used for retrieving images
     *
     * @param requestCode request code of the started activity
     * @param resultCode result code which returned from child activity
     * @param data data of {@link Intent}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // only a RESULT_OK result or the crop error result is handled
        if (Activity.RESULT_OK != resultCode && CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE != resultCode) return;
        if (requestCode == 101) {

            final ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // The picker returns its selection under this extra key; backing out or returning no
            // photos ends the chain here.
            if (photos == null || photos.isEmpty()) return;

            // crop image that had been selected
            CropImage.activity(photos.get(0).uri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAutoZoomEnabled(false)
                    .setAspectRatio(1,1)
                    .start(this);
        }else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // compressing and uploading the cropped image
            showLoading();
            List<String> albumFiles = new ArrayList<>();
            // The cropped image's content URI is converted to a file path, because
            // compressAndUpload works on path strings.
            albumFiles.add(UriUtils.getRealPath(this, CropImage.getActivityResult(data).getUri()));
            compressAndUpload(albumFiles);

        }else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            com.hjq.toast.ToastUtils.show("Cropping failed " + CropImage.getActivityResult(data).getError());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the platform's back key; instead of returning to a previous screen, it
        // finishes every activity on the stack.
        if (4 == keyCode) {
            ActivityStack.getInstance().finishAllActivities();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnCheckedChanged({R.id.rb_male,R.id.rb_female})
    public void onGenderCheck(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.rb_male:
                // Only the true event is acted on, because switching gender also fires an
                // unchecked event for the other button.
                if (b) {
                    user.setSex(1);
                    MiscHelper.showAvatar(user, image_head);
                }
                break;
            case R.id.rb_female:
                if (b) {
                    user.setSex(2);
                    MiscHelper.showAvatar(user, image_head);
                }
                break;
        }
    }
    @Override
    public void onEditUser(boolean flag, UserResponse data, String msg) {
        hideLoading();
        // On success the returned user is stored first, then the main screen starts, the chat
        // client is registered with that user, and only then is this activity finished.
        if(flag){
            PrefsUtils.putObject("client.user", data);
            IntentUtils.startActivity(PersonalBasicActivity.this, MainV2Activity.class);
            JMClientUtils.register(PersonalBasicActivity.this,data);
            ActivityStack.getInstance().finishActivity(mActivity);
        }else {
            ToastUtils.show(msg);
        }
    }

    /**
     * handles the result of uploading the avatar image
     *
     * @param data response data of {@link UploadImgResponse}
     */
    @Override
    public void onUploadImg(boolean flag, UploadImgResponse data, String msg) {
        hideLoading();
        if(flag){
            // The user is reloaded from storage, replacing the in-memory copy, so a gender picked
            // earlier but not yet saved is lost from this object; clickStart reads gender from the
            // radios, so the submitted value is unaffected.
            user = PrefsUtils.getObject("client.user", UserResponse.class);
            if(user==null){
                user = new UserResponse();
            }
            user.setAvatar_url(data.getUrl());
            MiscHelper.showAvatar(user, image_head);
            PrefsUtils.putObject("client.user", user);
        }else {
            ToastUtils.show(msg);
        }
    }

    @SuppressLint("CheckResult")
    private void compressAndUpload(List<String> albumFiles) {
        // Compression runs on the io scheduler and the result is handled on the main thread, where
        // the presenter call and toasts are made.
        Flowable.just(albumFiles)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        // The anonymous classes reach the activity and presenter through the
                        // static helpers at the bottom of the class.
                        return Luban.with(activityOf(PersonalBasicActivity.this))
                                .load(list)
                                .ignoreBy(256)
                                .setTargetDir(FileUtils.getDirPath(StoragePaths.PHOTO_DIR))
                                .get();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> list) {
                        ((ProfileEditPresenter) presenterOf(PersonalBasicActivity.this)).requestUploadAvatar(list.get(0).getAbsolutePath(),1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A compression failure never reaches the presenter, so the loading
                        // indicator shown before compression is hidden here.
                        hideLoading();
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    @Override
    public ProfileEditPresenter loadPresenter() {
        return new ProfileEditPresenter();
    }

    /**
     * Static accessors that hand the inherited presenter and activity fields to the anonymous
     * RxJava callbacks.
     */
    private static BasePresenter presenterOf(PersonalBasicActivity t) {
        return t.mPresenter;
    }
    private static Activity activityOf(PersonalBasicActivity t) {
        return t.mActivity;
    }
}
