/*
 * Presents a four-column grid of share targets and shares the ShareInfo from the intent to the
 * target that is tapped. Icons and titles come from two parallel array resources, paired by index
 * in initializationData. A tap maps the grid position to a share medium and hands shareInfo to
 * ShareHelper. When a share reports success and the info has type 1, the presenter is asked to
 * verify the shared target; the verification answer arrives in onVerified, which does nothing with
 * it.
 */
package com.meltavex.tata.activity.frame;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.MenuInfo;
import com.meltavex.tata.bean.ShareInfo;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import common.recycler.base.listener.OnItemClickListener;
import app.adapter.ShareMenuAdapter;
import app.presenter.SoundDetailPresenter;
import app.contract.Verify;
import app.share.ShareHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity<SoundDetailPresenter> implements OnItemClickListener,
        UMShareListener, Verify.View2 {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindArray(R.array.share_titles)
    public String[] shares;

    public ShareMenuAdapter adapter;
    public List<MenuInfo> menus; // 菜单数据
    public ShareHelper shareHelper;
    public ShareInfo shareInfo;

    private void initLayoutManager() {
        // With four columns per row, the four positions handled in onItemClick make up the first
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        initLayoutManager();
        // Null when the extra is missing; onItemClick and onResult both check for that.
        shareInfo = (ShareInfo) getIntent().getSerializableExtra("ShareInfo");
        // The activity is passed as both arguments; it also implements the share listener whose
        // callbacks appear below.
        shareHelper = new ShareHelper(this, this);
    }


    @Override
    public void initializationData() {
        // 初始化图标和名称
        TypedArray typedArray = getResources().obtainTypedArray(R.array.share_icons);
        // The item count comes from the titles, and the icons array is read at the same indices;
        // an icon entry that is not a resource gives id 0.
        int length = shares.length;
        menus = new ArrayList<MenuInfo>();
        for (int i = 0; i < length; i++) {
            menus.add(new MenuInfo(typedArray.getResourceId(i, 0), shares[i]));
        }
        adapter = new ShareMenuAdapter(mActivity, menus);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // A TypedArray must be recycled after use; this happens only after every id has been
        // copied into menus.
        typedArray.recycle();
    }

    @Override
    public SoundDetailPresenter loadPresenter() {
        return new SoundDetailPresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_share;
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object sheet, int position) {
        return false;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object sheet, int position) {
        // Without share content, every tap shows only the failure toast.
        if (shareInfo == null) {
            ToastUtils.show("分享内容失败");
            return;
        }
        // Positions follow the order of the share_titles resource, so reordering that array
        // changes which medium each tile opens; positions above 3 do nothing.
        switch (position) {
            case 0:
                shareHelper.share(SHARE_MEDIA.WEIXIN, shareInfo);
                break;
            case 1:
                shareHelper.share(SHARE_MEDIA.WEIXIN_CIRCLE, shareInfo);
                break;
            case 2:
                // If this package is not installed, the tile does nothing and shows no message.
                if (isAppInstalled("com.sina.weibo")) {
                    shareHelper.share(SHARE_MEDIA.SINA, shareInfo);
                }
                break;
            case 3:
                shareHelper.share(SHARE_MEDIA.QQ, shareInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        // Only type 1 content triggers verification, and only after a successful share; errors and
        // cancellations are ignored.
        if (shareInfo != null && shareInfo.getType() == 1) {
            mPresenter.requestVerify(shareInfo.getTargetId());
        }
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
    }

    @Override
    public void onVerified(boolean isVerified, String msg, String data) {

    }


    @Override
    public void finish() {
        super.finish();
        // Closes with the push_bottom_out exit animation and no enter animation for the screen
        // underneath.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    private boolean isAppInstalled(String packagename) {
        try {
            // getPackageInfo throws when the package is not installed, and the catch turns that
            // into false; a returned object means the package is installed.
            PackageInfo pi = getPackageManager().getPackageInfo(packagename, 0);
            if (pi != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
