/*
 * Fills gift-log rows with the gift name, the sender's nickname after a fixed "来自 : " prefix, the
 * creation time and the gift picture.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.GiftLogResponse;

import app.image.ImageLoadUtils;
import app.util2.TimeUtils;
import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

import java.util.List;

public class GiftAdapter2 extends BaseListAdapter<GiftLogResponse.DataBean> {
    public GiftAdapter2(Context context, List<GiftLogResponse.DataBean> data) {
        super(context, data, R.layout.activity_my_gifts_item);
    }

    @Override
    public void convert(ViewHolder holder, GiftLogResponse.DataBean item) {
        // The creation time is parsed with TimeUtils.SERVER_FORMAT and written back as yyyy.MM.dd
        // HH:mm, a dotted date followed by a 24-hour time.
        holder.setText(R.id.tv_gift_name, item.getName())
                .setText(R.id.tv_come_from, "来自 : " + item.getFrom_nickname())
                .setText(R.id.tv_date, TimeUtils.formatTime(item.getCreated_at(), TimeUtils.SERVER_FORMAT, "yyyy.MM.dd HH:mm"));
        // The view id comes from the app's R, so the item layout must contain a view with
        // that id.
        ImageLoadUtils.loadRoundedUrl((ImageView) holder.getView(R.id.image), item.getPic(), 0);
    }
}
