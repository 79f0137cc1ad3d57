/*
 * Binds payment method rows with the pay name as title and an icon chosen by pay type.
 */
package app.adapter;

import android.content.Context;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.RechargeTypeResponse;

import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

import java.util.List;

public class RechargeTypeAdapter extends BaseListAdapter<RechargeTypeResponse.DataBean> {


    public RechargeTypeAdapter(Context context, List<RechargeTypeResponse.DataBean> data) {
        super(context, data, R.layout.activity_recharge_type_item);
    }

    @Override
    public void convert(ViewHolder holder, RechargeTypeResponse.DataBean item) {
        holder.setText(R.id.tv_title, item.getPay_name());

        // Only types 10 and 20 set an icon; any other type leaves the icon view as it was.
        switch (item.getPay_type()) {
            case 10:
                // 支付宝
                holder.setBackgroundRes(R.id.image_icon, R.mipmap.icon_alipay);
                break;
            case 20:
                // 微信
                holder.setBackgroundRes(R.id.image_icon, R.mipmap.icon_wechat);
                break;
        }

    }
}
