package app.adapter;

import android.content.Context;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.MenuInfo;

import java.util.List;

/**
 * Binds each MenuInfo's title and icon into activity_share_item; this adapter sets no click
 * handlers.
 */
public class ShareMenuAdapter extends h.k.a.d.a<MenuInfo> {

    public ShareMenuAdapter(Context context, List<MenuInfo> list) {
        super(context, list, R.layout.activity_share_item);
    }

    @Override
    public void a(h.k.a.d.g_2 holder, MenuInfo item) {
        holder.a(R.id.tv_title, item.getTitle())
                .b(R.id.image_icon, item.getIcon());
    }
}
