/*
 * Binds friend rows in a list, showing each friend's nickname and avatar. Tapping the avatar opens
 * that friend's personal home page. Tapping the send-message button hands the row's data to an
 * outside listener, which is read when the tap happens, not when the row is bound.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.user.personal.PersonalHomeActivity;
import com.meltavex.tata.bean.response.FriendResponse;

import app.util2.IntentUtils;
import app.util2.MiscHelper;
import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

import java.util.List;

public class FriendAdapter extends BaseListAdapter<FriendResponse.DataBean> {
    public FriendAdapter(Context context, List<FriendResponse.DataBean> data) {
        super(context, data, R.layout.fragment_friends_item);
    }

    @Override
    public void convert(ViewHolder holder, FriendResponse.DataBean item) {
        // Click handlers are set again on every bind, so a reused row acts on the item bound to it
        // last.
        holder.setText(R.id.tv_nickname, item.getNickname())
                .setOnClickListener(R.id.image_head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The friend's id goes under the key "userId", the same key the other
                        // adapters here use to open this screen.
                        bundle.putLong("userId", item.getUser_id());
                        IntentUtils.startActivity(((Activity) context), PersonalHomeActivity.class, bundle);
                    }
                })
                .setOnClickListener(R.id.btn_sendmsg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSendMessage(item);
                    }
                });
        MiscHelper.showAvatarOrDefault(item.getAvatar(), item.getSex(), (ImageView)holder.getView(R.id.image_head));
    }

    public FriendAdapterListener listener;
    public void setListener(FriendAdapterListener listener) {
        this.listener = listener;
    }
    /**
     * Implemented outside the adapter and supplied through setListener; it gets the bound item of
     * the tapped row.
     */
    public interface FriendAdapterListener {
        void onSendMessage(FriendResponse.DataBean data);
    }
}
