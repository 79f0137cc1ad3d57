package app.adapter;

import android.content.Context;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.RechargeTypeResponse;

import h.k.a.d.a;
import h.k.a.d.g_2;

import java.util.List;

public class RechargeTypeAdapter extends a<RechargeTypeResponse.DataBean> {


    public RechargeTypeAdapter(Context context, List<RechargeTypeResponse.DataBean> data) {
        super(context, data, R.layout.activity_recharge_type_item);
    }

    @Override
    public void a(g_2 holder, RechargeTypeResponse.DataBean item) {
        holder.a(R.id.tv_title, item.getPay_name());

        // Only pay types 10 and 20 set an icon. Any other type leaves image_icon showing whatever
        // the layout or a reused holder already had.
        switch (item.getPay_type()) {
            case 10:
                // 支付宝
                holder.b(R.id.image_icon, R.mipmap.icon_alipay);
                break;
            case 20:
                // 微信
                holder.b(R.id.image_icon, R.mipmap.icon_wechat);
                break;
        }

    }
}
