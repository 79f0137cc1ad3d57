/*
 * Click handler for the remove button on a blacklist row. It asks the messaging service to take
 * that one user off the blacklist and passes itself to RemoveCallback, which reads the adapter and
 * holder fields to drop the row.
 */
package app.adapter;

import android.view.View;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import base.adapter.ViewHolder;

public class RemoveClickListener implements View.OnClickListener {

    public final BlackListAdapter adapter;
    public final UserInfo info;
    public final ViewHolder holder;

    public RemoveClickListener(BlackListAdapter adapter, UserInfo bean, ViewHolder holder1) {
        this.adapter = adapter;
        info = bean;
        holder = holder1;
    }

    @Override
    public void onClick(View v) {
        List<String> username = new ArrayList<>();
        username.add(info.getUserName());
        JMessageClient.delUsersFromBlacklist(username, new RemoveCallback(this));
    }
}
