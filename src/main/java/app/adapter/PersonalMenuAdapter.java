/*
 * Binds personal-center menu rows. Rows using the menu item layout get an icon, a title and a
 * remark text chosen by title, and tapping a row passes the holder's current adapter position to
 * the registered listener. The recording entry's remark shows the wake count given at
 * construction, and the order entry's remark follows applyStatus. Payload refreshes rewrite only
 * the remark view: "my_voice" writes the item's own number, and "soundStatus" recomputes the
 * status text, so callers set applyStatus before notifying with that payload.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.MenuInfo;

import base.adapter.ViewHolder;
import base.adapter.multi.MultiLayoutAdapter;

import java.util.List;

public class PersonalMenuAdapter extends MultiLayoutAdapter<MenuInfo> {

    /**
     * Set through setListener and called from each row's click handler.
     */
    OnItemClickListener listener;

    /**
     * Fixed at construction with no setter. After that, the recording remark changes only through
     * the "my_voice" payload, which reads the item's number instead.
     */
    private int wakeCount;
    private int applyStatus;

    public PersonalMenuAdapter(Context context, List<MenuInfo> datas, int wakeCount, int applyStatus) {
        super(context, datas);
        this.wakeCount = wakeCount;
        this.applyStatus = applyStatus;
    }

    /**
     * Only stores the value. The remark changes when the row is next fully bound or refreshed with
     * the "soundStatus" payload.
     */
    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void convert(final ViewHolder holder, MenuInfo s) {
        // Only rows with this layout are filled; rows with other layouts are left as inflated.
        if (s.getItemLayoutId() == R.layout.activity_personal_center_menu_item) {
            holder
                .setBackgroundRes(R.id.image_icon, s.getIcon())
                .setText(R.id.tv_title, s.getTitle())
                .setText(R.id.tv_remark, getStatusText(s.getTitle()))
                .setOnClickListener(R.id.layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not at bind time, so it still
                        // matches the item after rows move.
                        listener.onItemClick(holder.getAdapterPosition());
                    }
                });
        }

    }

    @SuppressLint("DefaultLocale")
    @Override
    public void convertWithPayloads(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind through convert.
        if (payloads.isEmpty()){
            convert(holder,getItem(position));
        }else {
            // Only the first payload is checked, and a non-String payload leaves the row
            // unchanged.
            if (payloads.get(0) instanceof String){
                if (String.valueOf(payloads.get(0)).equals("my_voice")){
                    /**
                     * 更新已唤醒的人数
                     */
                    holder.setText(R.id.tv_remark, String.format("叫醒%d人",getItem(position).getNumber()));
                }else if (String.valueOf(payloads.get(0)).equals("soundStatus")){
                    holder.setText(R.id.tv_remark, getStatusText(getItem(position).getTitle()));
                }

            }
        }

    }

    /**
     * Picks the remark by exact title match and returns null for any other title. For example,
     * applyStatus 0, or any value other than 1 to 3, falls to the last branch and gives "申请入驻".
     */
    private String getStatusText(String name) {
        switch (name) {
            case "我的录音":
                return String.format("叫醒%d人", wakeCount);
            case "我的订单":
                /**
                 * 我的申请状态,0-未申请,1-待审核,2-审核通过,3-审核未通过
                 */
                if (applyStatus == 1) {
                    return "申请审核中";
                } else if (applyStatus == 2) {
                    return "预约设置";
                } else if (applyStatus == 3) {
                    return "审核未通过";
                } else {
                    return "申请入驻";
                }
            default:
                break;
        }
        return null;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
