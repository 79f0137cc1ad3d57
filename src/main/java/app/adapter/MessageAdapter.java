package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltavex.tata.R;

import app.alarm.model.MessageItemTable;
import app.image.ImageLoadUtils;
import app.util2.MiscHelper;
import app.util2.TimeUtils;
import base.adapter.ViewHolder;
import base.adapter.multi.MultiLayoutAdapter;

import java.util.List;

/**
 * Only rows with layout fragment_messge_list_item are bound here.
 */
public class MessageAdapter extends MultiLayoutAdapter<MessageItemTable> {
    public MessageAdapter(Context context, List<MessageItemTable> data) {
        super(context, data);
    }

    public void refresh() {
        notifyDataChanged();
    }

    @Override
    public void convertWithPayloads(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Unlike the other adapters, super runs after this adapter's own bind.
        if (getItem(position).getItemLayoutId() == R.layout.fragment_messge_list_item) {
            if (!payloads.isEmpty()) {
                if (payloads.get(0) instanceof String) {
                    if (String.valueOf(payloads.get(0)).equals("hideNewTag")) {
                        // The payload uses a different rule from the full bind: here the marker
                        // shows when status is not 1, while in convert it shows only when status
                        // is 0.
                        holder.setVisible(R.id.new_msg_disturb, getItem(position).getStatus() != 1);
                    }
                }
            } else {
                MessageItemTable item = getItem(position);
                convert(holder, item);
            }
        }
        super.convertWithPayloads(holder, position, payloads);
    }

    @Override
    public void convert(ViewHolder holder, MessageItemTable item) {
        if (item.getItemLayoutId() == R.layout.fragment_messge_list_item) {
            // getAvatar carries the date text here; when it is empty, the date is blank.
            holder
                    .setText(R.id.tv_title, item.getTitle())
                    .setVisible(R.id.new_msg_disturb, item.getStatus() == 0)
                    .setText(R.id.tv_content, item.getContent())
                    .setText(R.id.tv_date, !TextUtils.isEmpty(item.getCreatedAt()) ? formatDate(item.getCreatedAt()) : "");
            // Types 0 and 6 get the system icon and a single-line preview. For other types, a sex
            // of 0 also gets the system icon; otherwise the avatar URL is shown with the sex.
            if (item.getType() == 0 || item.getType() == 6) {
                ImageLoadUtils.loadRoundedResource((ImageView) holder.getView(R.id.msg_item_head_icon), R.mipmap.icon_system, 0);
            } else {
                if (item.getSex() == 0) {
                    ImageLoadUtils.loadRoundedResource((ImageView) holder.getView(R.id.msg_item_head_icon), R.mipmap.icon_system, 0);
                } else {
                    MiscHelper.showAvatarOrDefault(item.getAvatar(), item.getSex(), (ImageView)holder.getView(R.id.msg_item_head_icon));
                }
            }
            TextView tv_content = (TextView) holder.getView(R.id.tv_content);
            if (item.getType() == 0 || item.getType() == 6) {
                tv_content.setSingleLine(true);
            } else {
                tv_content.setSingleLine(false);
            }
        }
    }

    private String formatDate(String date) {
        // Three tiers: a match at day precision shows MM-dd, a match at year precision shows
        // yyyy-MM-dd, and anything else gets the full format.
        if (TimeUtils.compareDate(date, TimeUtils.toPattern(TimeUtils.DATE_FORMAT), TimeUtils.DATE_FORMAT) == 0) {
            return TimeUtils.formatTime(date, "MM-dd");
        } else if (TimeUtils.compareDate(date, TimeUtils.toPattern("yyyy"), "yyyy") == 0) {
            return TimeUtils.formatTime(date, "yyyy-MM-dd");
        } else {
            return TimeUtils.formatTime(date, TimeUtils.FULL_FORMAT);
        }
    }
}
