/*
 * Reply-to-comment screen. It reads a CommentInfo from the launching intent, uses the commenter's
 * nickname as the input hint, and submits the trimmed text from either the confirm button or the
 * keyboard's send or Enter key. The presenter reports back through onBindResult. On success the
 * screen returns RESULT_OK and closes; otherwise the error text is shown as a toast.
 */
package com.meltavex.tata.activity.user.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.CommentInfo;

import app.contract.BindContract;
import app.presenter.UserRemarkPresenter;
import app.util.ActivityStack;

public class UserReviewsActivity extends BaseActivity<UserRemarkPresenter> implements BindContract.BindView2 {

    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Filled in initializationLayout from the "CommentInfo" extra, so the launching intent has to
     * carry it; its id becomes the reply target.
     */
    private CommentInfo commentInfo;
    @Override
    public void initializationData() {
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        commentInfo = (CommentInfo) getIntent().getExtras().getSerializable("CommentInfo");
        et_content.setHint("回复" + commentInfo.getNickname());
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Two triggers are accepted: the keyboard's send action, or an Enter key event
                // from a hardware key.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An Enter key press produces both a down and an up event. Submitting only on
                    // down, or when the keyboard sends no event, sends once, and returning true
                    // consumes both events.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        submitComment();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public UserRemarkPresenter loadPresenter() {
        return new UserRemarkPresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_user_reviews;
    }

    @OnClick({R.id.vConfirm})
    public void clickConfiry(View view) {
        submitComment();
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation is set; the screen slides out toward the bottom.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    private void submitComment() {
        String replyContent = et_content.getText().toString().trim();
        // Text that is empty after trimming only shows a toast, and no request is made.
        if (TextUtils.isEmpty(replyContent)) {
            ToastUtils.show("请输入评论内容");
            return;
        }

        hideTheSoftKeyboard();
        showLoading();
        // Passes the comment's id and the reply text; the outcome arrives in onBindResult.
        mPresenter.bindPhone(commentInfo.getCommenId(), replyContent);

    }

    @Override
    public void onBindResult(boolean success, String content, String error_code) {
        hideLoading();
        if (success) {
            // RESULT_OK is set before finishing so the caller can tell that a reply was posted.
            setResult(RESULT_OK);
            ActivityStack.getInstance().finishActivity(mActivity);
        } else {
            // On failure, error_code is shown directly as the toast text.
            ToastUtils.show(error_code);
        }
    }
}
