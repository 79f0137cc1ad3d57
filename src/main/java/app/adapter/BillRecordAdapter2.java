package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.WithdrawRecordResponse;

import java.util.List;

import app.util2.TimeUtils;

public class BillRecordAdapter2 extends h.k.a.d.a<WithdrawRecordResponse.DataBean> {

    public BillRecordAdapter2(Context context, List<WithdrawRecordResponse.DataBean> dataList) {
        super(context, dataList, R.layout.fragment_bill_record_item);
    }

    /**
     * String.format uses the default locale, hence the suppression.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void a(h.k.a.d.g_2 holder, WithdrawRecordResponse.DataBean bean) {
        holder.a(R.id.tv_date, TimeUtils.formatDateTime(bean.getCreated_at(), TimeUtils.DEFAULT_FORMAT, "yyyy.MM.dd HH:mm"))
                .a(R.id.tv_type, bean.getStatus_str() + (bean.getStatus() == 3 ? String.format("(%s)", bean.getRemark()) : ""))
                .a(R.id.tv_value, String.format("%s 元", bean.getMoney()))
                .f(R.id.tv_value, e.i.c.b.a(c, R.color.purple_d554ec))
                .c(R.id.tv_handling_charge, true)
                .a(R.id.tv_handling_charge, String.format("手续费: %.2f元", Double.parseDouble(bean.getCoin()) - Double.parseDouble(bean.getMoney())));
    }

}
