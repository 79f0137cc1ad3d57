/*
 * Screen of actions on one post. Report and share are offered to everyone, while delete appears
 * only when the logged-in user's id equals the post's user_id. Delete asks for confirmation, hides
 * the action rows and sends the request through the presenter. onSoundDone then either finishes
 * with RESULT_OK and posts DeleteDiscoverEvent, or shows the error and brings the rows back.
 * Report and share each start their screen and then finish this one.
 */
package com.meltavex.tata.activity.discover;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.frame.ReportActivity;
import com.meltavex.tata.activity.frame.ShareActivity;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.event.DeleteDiscoverEvent;
import com.meltavex.tata.bean.response.DiscoverResponse;
import com.meltavex.tata.bean.response.UserResponse;

import app.contract.Bind;
import app.presenter.DiscoverLinkPresenter;
import app.ui.ConfirmDialog;
import app.util.ActivityStack;
import app.util2.IntentUtils;
import app.util2.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 发现 - 更多操作
 */
public class DiscoverMoreActivity extends BaseActivity<DiscoverLinkPresenter> implements Bind.View2 {

	@BindView(R.id.view_line)
	public View view_line;
	@BindView(R.id.tv_delete)
	public TextView tv_delete;
	@BindView(R.id.layout_handler)
	public LinearLayout layout_handler;
	@BindView(R.id.layout_cancel)
	public LinearLayout layout_cancel;

	public UserResponse currentUser;
	public DiscoverResponse.DataBean discover; // 当前发现信息
	/**
	 * Taken from the "type" extra and passed unchanged into DeleteDiscoverEvent.
	 */
	public int discoverType;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_discover_more;
	}

	@Override
	public DiscoverLinkPresenter loadPresenter() {
		return new DiscoverLinkPresenter();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.push_bottom_out);
	}

	@Override
	public void initializationLayout(Bundle savedInstanceState) {
		currentUser = (UserResponse) PrefsUtils.getObject("client.user", UserResponse.class);
		discover = (DiscoverResponse.DataBean) getIntent().getExtras().getSerializable("Data");
		discoverType = getIntent().getExtras().getInt("type");
		// The delete row and its divider stay hidden unless the logged-in user owns the post.
		if (currentUser.getId() == discover.getUser_id()) {
			view_line.setVisibility(View.VISIBLE);
			tv_delete.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initializationData() {
	}

	@Override
	public void onSoundDone(boolean toSuccess, String result, String errorTip) {
		hideLoading();
		if (toSuccess) {
			// Reports success both ways: as a result to a caller that started this screen for one,
			// and as an event for other listeners.
			setResult(RESULT_OK);
			EventBus.getDefault().post(new DeleteDiscoverEvent(discoverType, discover));
			ActivityStack.getInstance().finishActivity(mActivity);
		}else {
			ToastUtils.show(errorTip);
			// Shows again the rows that clickDelete hid, so the user can retry or cancel.
			layout_handler.setVisibility(View.VISIBLE);
			layout_cancel.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 删除
	 */
	@OnClick(R.id.tv_delete)
	public void clickDelete(View view){
		new ConfirmDialog(this, R.style.dialog, "是否确认删除", new ConfirmDialog.DialogClickListener() {
			@Override
			public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
					// The action rows are hidden while the request runs so they can't be tapped
					// again; onSoundDone restores them on failure.
					layout_handler.setVisibility(View.GONE);
					layout_cancel.setVisibility(View.GONE);
					showLoading();
					mPresenter.requestSoundDelete(discover.getId());
                }
                // The dialog is dismissed whether the user confirms or cancels.
                dialog.dismiss();
			}
		}).setTitle("温馨提示").setPositiveButton("确定").show();
	}

	@OnClick(R.id.tv_report)
	public void clickReport(View view){
		Bundle bundle2 = new Bundle();
		// Report extras: type 3, with the post id as subId, the same as the voice detail popup.
		bundle2.putInt("type", 3);
		bundle2.putLong("subId", discover.getId());
		IntentUtils.startActivity(this, ReportActivity.class, bundle2);
		// This screen finishes right after the report screen starts, so going back skips it.
		ActivityStack.getInstance().finishActivity(mActivity);
		overridePendingTransition(0, 0);
	}

	@OnClick(R.id.tv_share)
	public void clickShare(View view){
		IntentUtils.startActivity(this, ShareActivity.class);
		ActivityStack.getInstance().finishActivity(mActivity);
		overridePendingTransition(R.anim.push_bottom_in, 0);
	}
}
