/*
 * Binds one balance-change record per row: the creation time reformatted to "yyyy.MM.dd HH:mm",
 * the reason, and the amount in 钻, coloured by direction.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.AllBalanceResponse;

import java.util.List;

import app.util2.TimeUtils;
import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

/**
 * Class: BillRecordAdapter
 * 账单记录的Adapter
 */
public class BillRecordAdapter extends BaseListAdapter<AllBalanceResponse.DataBean> {

    /**
     * Constructor:
     * @param context 上下文
     * @param data    数据
     */
    public BillRecordAdapter(Context context, List<AllBalanceResponse.DataBean> data) {
        super(context, data, R.layout.fragment_bill_record_item);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void convert(ViewHolder holder, AllBalanceResponse.DataBean bean) {
        // The sign is written separately and the magnitude is printed with two decimals, so -12.5
        // shows as "- 12.50钻" and 12.5 shows as "+ 12.50钻". Positive amounts use the purple
        // resource colour. Zero and negative amounts take the minus branch and the parsed colour.
        holder.setText(R.id.tv_date, TimeUtils.formatDate(bean.getCreated_at(),
                TimeUtils.dateTimeFormat,
                "yyyy.MM.dd HH:mm"))
                .setText(R.id.tv_type, bean.getReason())
                .setText(R.id.tv_value, String.format("%s %.02f钻", bean.getChange_balance() > 0 ? "+" : "-",
                        bean.getChange_balance() > 0 ?
                                bean.getChange_balance() : bean.getChange_balance() * -1))
                .setTextColor(R.id.tv_value, bean.getChange_balance() > 0 ?
                        ContextCompat.getColor(context, R.color.purple_d554ec) : Color.parseColor("#5748ea"));
    }
}
