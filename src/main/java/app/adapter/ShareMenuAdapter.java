/*
 * Binds each share menu entry's title and icon into a row. The icon value is set as the image's
 * background resource.
 */
package app.adapter;

import android.content.Context;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.MenuInfo;

import java.util.List;

public class ShareMenuAdapter extends base.adapter.BaseListAdapter<MenuInfo> {

    public ShareMenuAdapter(Context context, List<MenuInfo> list) {
        super(context, list, R.layout.activity_share_item);
    }

    @Override
    public void convert(base.adapter.ViewHolder holder, MenuInfo item) {
        holder.setText(R.id.tv_title, item.getTitle())
                .setBackgroundRes(R.id.image_icon, item.getIcon());
    }
}
