/*
 * Shows withdrawal records as rows of the bill-record layout, filling in the date, status, amount
 * and handling charge for each DataBean in the base adapter's convert callback.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.WithdrawRecordResponse;

import java.util.List;

import app.util2.TimeUtils;

public class BillRecordAdapter2 extends base.adapter.BaseListAdapter<WithdrawRecordResponse.DataBean> {

    public BillRecordAdapter2(Context context, List<WithdrawRecordResponse.DataBean> dataList) {
        super(context, dataList, R.layout.fragment_bill_record_item);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void convert(base.adapter.ViewHolder holder, WithdrawRecordResponse.DataBean bean) {
        // Status 3 appends the remark in parentheses. The charge is coin minus money, both parsed
        // from strings, so coin "100" and money "98" give "手续费: 2.00元". If either string does not
        // parse as a number, parseDouble throws.
        holder.setText(R.id.tv_date, TimeUtils.formatDateTime(bean.getCreated_at(), TimeUtils.DEFAULT_FORMAT, "yyyy.MM.dd HH:mm"))
                .setText(R.id.tv_type, bean.getStatus_str() + (bean.getStatus() == 3 ? String.format("(%s)", bean.getRemark()) : ""))
                .setText(R.id.tv_value, String.format("%s 元", bean.getMoney()))
                .setTextColor(R.id.tv_value, androidx.core.content.ContextCompat.getColor(context, R.color.purple_d554ec))
                .setVisible(R.id.tv_handling_charge, true)
                .setText(R.id.tv_handling_charge, String.format("手续费: %.2f元", Double.parseDouble(bean.getCoin()) - Double.parseDouble(bean.getMoney())));
    }

}
