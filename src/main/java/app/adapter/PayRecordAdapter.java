/*
 * Binds each pay record into fragment_bill_record_item. The creation time is reformatted from
 * DATE_PATTERN to "yyyy.MM.dd HH:mm", the pay name is shown with its status string, and the coin
 * value is drawn in a fixed purple colour.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import app.util2.TimeUtils;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.PayRecordResponse;

import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

import java.util.List;

/**
 * 我的账单 记录 adapter
 *
 */

public class PayRecordAdapter extends BaseListAdapter<PayRecordResponse.DataBean> {

    public PayRecordAdapter(Context context, List<PayRecordResponse.DataBean> dataList) {
        super(context, dataList, R.layout.fragment_bill_record_item);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void convert(ViewHolder holder, PayRecordResponse.DataBean item) {
        // The type text joins the pay name and status in parentheses, e.g. name "Top-up" with
        // status "paid" gives "Top-up(paid)".
        holder.setText(R.id.tv_date, TimeUtils.formatDate(item.getCreated_at(), TimeUtils.DATE_PATTERN, "yyyy.MM.dd HH:mm"))
                .setText(R.id.tv_type, "" + item.getPay_name() + "("+item.getStatusStr()+")")
                .setText(R.id.tv_value, String.format("", item.getCoin()))
                .setTextColor(R.id.tv_value, androidx.core.content.ContextCompat.getColor(context, R.color.purple_d554ec));
    }
}
