package app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.meltavex.tata.R;
import com.meltavex.tata.jmessage.utils.HandleResponseCode;

import java.util.List;

import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

/**
 * Class: BlackListAdapter
 * 黑名单列表的适配器
 */

public class BlackListAdapter extends BaseListAdapter<UserInfo> {

    /**
     * Constructor:
     *
     * @param context 上下文
     * @param data    数据
     */
    public BlackListAdapter(Context context, List<UserInfo> data) {
        super(context, data, R.layout.activity_black_list_item);
    }

    /**
     * Lets the anonymous callback below reach the adapter's context.
     */
    public static Context getAdapterContext(BlackListAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void convert(final ViewHolder holder, final UserInfo bean) {
        // The remove listener keeps the adapter, the user and this holder so a successful removal
        // can drop the row.
        holder.setText(R.id.tv_nickname, bean.getNickname())
                .setOnClickListener(R.id.btn_del_black, new RemoveClickListener(this, bean, holder));

        // User info is requested on every bind, and the avatar is set when the result arrives if
        // the row still shows that user. A response code of 0 is success. The avatar is chosen in
        // this order: local avatar file, male or female default, then the launcher icon.
        final ImageView head = (ImageView) holder.getView(R.id.image_head);
        head.setTag(bean);
        JMessageClient.getUserInfo(bean.getUserName(), bean.getAppKey(), new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo info) {
                if (0 == responseCode) {
                    if (head.getTag() != bean) {
                        return;
                    }
                    if (info.getAvatarFile() != null) {
                        ((ImageView) holder.getView(R.id.image_head)).setImageBitmap(
                                BitmapFactory.decodeFile(info.getAvatarFile().getAbsolutePath()));
                    } else if (info.getGender().equals(UserInfo.Gender.male)) {
                        ((ImageView) holder.getView(R.id.image_head)).setImageResource(R.mipmap.bg_male);
                    } else if (info.getGender().equals(UserInfo.Gender.female)) {
                        ((ImageView) holder.getView(R.id.image_head)).setImageResource(R.mipmap.bg_female);
                    } else {
                        ((ImageView) holder.getView(R.id.image_head))
                                .setImageResource(R.mipmap.ic_launcher_round);
                    }
                } else {
                    // Any non-zero code goes to HandleResponseCode with the adapter context.
                    HandleResponseCode.onHandle(getAdapterContext(BlackListAdapter.this),
                            responseCode, false);
                }
            }
        });
    }
}
