/*
 * Fills each gift row with the gift's name, its price followed by "钻" (a price of 10 shows "10钻"),
 * and its picture loaded into the image view.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.GiftReponse;

import java.util.List;

import app.image.ImageLoadUtils;

public class GiftAdapter extends base.adapter.BaseListAdapter<GiftReponse.DataBean> {

  public GiftAdapter(Context context, List<GiftReponse.DataBean> data) {
    super(context, data, R.layout.activity_gifts_item);
  }

  @Override
  public void convert(base.adapter.ViewHolder holder, final GiftReponse.DataBean dataBean) {
    holder.setText(R.id.tv_gift_name, dataBean.getName())
            .setText(R.id.tv_price, dataBean.getPrice() + "钻");
    ImageLoadUtils.loadRoundedUrl((ImageView) holder.getView(R.id.image), dataBean.getPic(), 0);
  }

}
