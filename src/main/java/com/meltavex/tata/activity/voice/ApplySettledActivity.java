/*
 * Collects an application under the toolbar title 申请入驻: an avatar, a recorded voice, an
 * introduction and an account number, sent through WithdrawPresenter2. A new avatar goes from the
 * album picker (request 101) to a square cropper, then through compressImages to
 * requestUploadCheck, and onUploadImg stores the returned URL on success. The recording comes back
 * from SoundRecordingV2Activity (request 102) into soundUrl. clickApply checks the form and calls
 * requestUploadImg, and onUploadDone marks the user as under review and closes the screen. The
 * user cached under "client.user" is read when the layout is built and written back after each
 * success.
 */
package com.meltavex.tata.activity.voice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.user.AgreementActivity;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.event.ApplyStatuEvent;
import com.meltavex.tata.bean.event.EditUserEvent;
import com.meltavex.tata.bean.event.UpadateAvatarEvent;
import com.meltavex.tata.bean.response.UploadImgResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.bean.response.WithdrawConfigResponse;
import com.meltavex.tata.jmessage.utils.JMClientUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.constants.StoragePaths;
import app.image.ImageLoader;
import app.db.util.FileUtils;
import app.util.ActivityStack;
import app.contract.Upload;
import app.presenter.WithdrawPresenter2;
import app.util2.DrawableTextHelper;
import app.util2.IntentUtils;
import app.util2.LogUtils;
import app.util2.MiscHelper;
import app.util2.PhoneUtils;
import app.util2.PrefsUtils;
import app.util2.UriUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplySettledActivity extends ToolbarBaseActivity<WithdrawPresenter2> implements Upload.View2 {

    @BindView(R.id.image_head)
    public ImageView image_head;

    @BindView(R.id.tv_voice)
    public TextView tv_voice;

    @BindView(R.id.tv_apply_agreement)
    public TextView tv_apply_agreement;

    @BindView(R.id.et_introduction)
    public EditText et_introduction;

    @BindView(R.id.et_alipayno)
    public EditText et_alipayno;

    @BindView(R.id.cb_apply_agreement)
    public CheckBox cb_apply_agreement;

    /**
     * Set only from a non-empty recording result; clickApply will not submit while it is empty.
     */
    public String soundUrl;
    /**
     * Copy of the user cached in preferences; changes are written back under the same
     * "client.user" key so that later reads see the new avatar and status.
     */
    public UserResponse user;


    @Override
    public void onUploadImg(boolean success, UploadImgResponse data, String message) {
        // Ends the loading shown when the cropped image was handed to compressImages.
        hideLoading();

        if (success) {
            // The URL is set on the user, the user is persisted, and only then is the avatar shown
            // again from that same object.
            user.setAvatar_url(data.getUrl());
            PrefsUtils.putObject("client.user", user);
            MiscHelper.showAvatar(user, image_head);

            // Both events go out after persisting, so subscribers that reload the cached user get
            // the new avatar URL.
            EventBus.getDefault().post(new EditUserEvent());
            EventBus.getDefault().post(new UpadateAvatarEvent());
            // 修改极光头像信息
            JMClientUtils.register(this, user);
        } else {
            ToastUtils.show(message);
        }
    }

    @OnClick(R.id.tv_apply_agreement)
    public void clickAgreement() {
        Bundle bundle = new Bundle();
        bundle.putInt("agreement", 3);

        IntentUtils.startActivity(this, AgreementActivity.class, bundle);
    }

    @OnClick(R.id.btn_apply)
    public void clickApply(View view) {
        // Each check that fails shows a toast and returns, so the presenter is called only after
        // all of them pass, in this order.
        if (user == null || TextUtils.isEmpty(user.getAvatar_url())) {
            ToastUtils.show("请设置头像");
            return;
        }

        // Both the label and soundUrl must be set; the label is filled only after a recording
        // result with a non-empty URL.
        if (TextUtils.isEmpty(tv_voice.getText().toString()) || TextUtils.isEmpty(soundUrl)) {
            ToastUtils.show("请录制声音");
            return;
        }

        String introduction = et_introduction.getText().toString().trim();
        // Length is taken after trimming, so 40 characters pass and 41 are rejected.
        if (introduction.length() > 40) {
            ToastUtils.show("个性签名长度不能大于40位");
            return;
        }

        String alipayNo = et_alipayno.getText().toString().trim();
        if (TextUtils.isEmpty(alipayNo)) {
            ToastUtils.show("请输入支付宝账号");
            return;
        }

        // The account must pass either the mobile-number or the email check.
        if (!PhoneUtils.isMobile(alipayNo) && !PhoneUtils.isEmail(alipayNo)) {
            ToastUtils.show("请输入正确的支付宝账号");
            return;
        }

        if (!cb_apply_agreement.isChecked()) {
            ToastUtils.show("请确认勾选入驻申请协议");
            return;
        }

        hideTheSoftKeyboard();
        showLoading();
        // Loading stays visible until onUploadDone hides it.
        mPresenter.requestUploadImg(soundUrl, user.getSex(), introduction, alipayNo);
    }

    @OnClick(R.id.image_head)
    public void clickHead(View view) {
        // Opens a one-photo album; its result comes back to onActivityResult under request code
        // 101.
        com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, true, ImageLoader.getInstance())
                .setFileProviderAuthority("com.meltavex.tata.fileprovider")
                .setCount(1).setPuzzleMenu(false).setCleanMenu(false).start(  101);
    }

    @OnClick(R.id.tv_voice)
    public void clickVoice(View view) {
        Bundle bundle = new Bundle();
        // The recording screen gets the isApply flag, and its result returns under request code
        // 102.
        bundle.putBoolean("isApply", true);
        IntentUtils.startActivityForResult(this, SoundRecordingV2Activity.class, bundle, 102);
    }

    @Override
    public WithdrawPresenter2 loadPresenter() {
        return new WithdrawPresenter2();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_apply_settled;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {

        user = PrefsUtils.getObject("client.user", UserResponse.class);
        MiscHelper.showAvatar(user, image_head);

        // Puts the icon at the right edge of the voice label, at the 23 by 35 size passed here.
        DrawableTextHelper.setCompoundDrawableSized(this, tv_voice, R.mipmap.icon_more, "right", 23, 35);
        // 8: underline
        tv_apply_agreement.getPaint().setFlags(8);
        et_introduction.setText(user.getIntroduction());
    }

    @Override
    public void initializationData() {
        // The loading shown here is hidden by a presenter callback such as onWithdrawConfig.
        showLoading();
        mPresenter.cancel();
    }

    @Override
    public void onUploadDone(boolean success, String data, String message) {
        hideLoading();
        if (success) {
            ToastUtils.show("申请入驻提交成功,等待审核");
            // 1-审核中
            user.setSound_status(1);
            // The under-review status is persisted before the event is posted and the screen
            // closes.
            PrefsUtils.putObject("client.user", user);
            EventBus.getDefault().post(new ApplyStatuEvent());
            ActivityStack.getInstance().finishActivity(mActivity);
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A crop error is reported before other non-OK results are dropped.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE
                && resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            ToastUtils.show("Cropping failed " + CropImage.getActivityResult(data).getError());
            return;
        }
        // Any other result that is not OK, such as a cancelled picker or recorder, is ignored.
        if (RESULT_OK != resultCode) return;
        switch (requestCode) {
            case 102:
                Bundle bundle = data.getExtras();
                // The recorder returns its path under "SoundUrl"; if it is missing or empty, a
                // toast is shown and the label keeps its old text.
                soundUrl = bundle.getString("SoundUrl", null);
                LogUtils.logError("voiceUrl==============>" + soundUrl);
                if (TextUtils.isEmpty(soundUrl)) {
                    ToastUtils.show("声音录制出错");
                    return;
                }
                // Only the file name is shown, while soundUrl keeps the full path.
                tv_voice.setText(FileUtils.getFileName(soundUrl));
                break;
            case 101:
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(
                        "keyOfEasyPhotosResult");
                // Only the first picked photo is used; it is cropped to a 1:1 square, and the crop
                // result returns under the cropper's request code.
                if (resultPhotos != null && !resultPhotos.isEmpty()) {
                    CropImage.activity(resultPhotos.get(0).uri).setGuidelines(CropImageView.Guidelines.ON)
                            .setAutoZoomEnabled(false).setAspectRatio(1, 1)
                            .start(ApplySettledActivity.this);
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // This loading is ended by onUploadImg or by the error branch of compressImages.
                showLoading();
                List<String> croppedImages = new ArrayList<>();
                // The cropped image's URI is turned into a file path because compressImages works
                // on paths.
                croppedImages.add(UriUtils.getPath(this, CropImage.getActivityResult(data).getUri()));
                compressImages(croppedImages);
                break;
            case 204:
                ToastUtils.show("Cropping failed " + CropImage.getActivityResult(data).getError());
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void compressImages(List<String> photos) {
        // Compresses on an io thread and delivers the result on the main thread, so the presenter
        // call and the toast run on the UI thread; Luban leaves files under 256 KB uncompressed
        // and writes its output to the photo directory.
        io.reactivex.Flowable.just(photos).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new io.reactivex.functions.Function<List<String>, List<File>>() {
            @Override
            public List<File> apply(@NonNull List<String> photos) throws Exception {
                return top.zibin.luban.Luban.with(mActivity).load(photos)
                        .ignoreBy(256).setTargetDir(FileUtils.getDirPath(StoragePaths.PHOTO_DIR)).get();
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
            @Override
            public void accept(@NonNull List<File> files) {
                // Only the first compressed file is uploaded.
                mPresenter.requestUploadCheck(files.get(0).getAbsolutePath(), 1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A compression failure ends the loading and shows the exception message.
                hideLoading();
                ToastUtils.show(throwable.getMessage());
            }
        });
    }

    @Override
    public void onWithdrawConfig(boolean success, WithdrawConfigResponse data, String message) {
        hideLoading();
        if (success) {
            // On success, fills the account field from the config; on failure the field is left
            // unchanged.
            et_alipayno.setText(data.getOut_alipay_all());
        }
    }

    @Override
    public String getSubTitle() {
        return "申请入驻";
    }
}
