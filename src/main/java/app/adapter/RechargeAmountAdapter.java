/*
 * Shows recharge amounts as a single-choice list: coin count and price per row, with a highlighted
 * look for the chosen row. Every bind starts from the unselected look. A tap highlights its row
 * and finds the previously chosen row's holder among viewHolders to unhighlight it. Both positions
 * start at -1, meaning nothing chosen, and getSelectedPosition reports the last tapped position.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.RechargeAmountResponse;

import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RechargeAmountAdapter extends BaseListAdapter<RechargeAmountResponse.DataBean> {

    public List<ViewHolder> viewHolders = new ArrayList<>();
    /**
     * Holds -1 until the first tap, then the adapter position of the last tapped row.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;

    public RechargeAmountAdapter(Context context, List<RechargeAmountResponse.DataBean> data) {
        super(context, data, R.layout.activity_recharge_value_item);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void convert(ViewHolder holder, RechargeAmountResponse.DataBean item) {
        holder.setText(R.id.tv_brick, String.format("%d钻", item.getCoin()))
                .setText(R.id.tv_price, String.format("¥ %s", item.getPrice()));

        // Highlighting comes only from the click handler; binding never consults selectedPosition.
        this.applySelectedState(holder, false);

        // The click handler finds the old row's holder by its current adapter position; each
        // holder is kept once, since holders are reused across binds.
        if (!viewHolders.contains(holder)) {
            viewHolders.add(holder);
        }

        holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time so the current adapter position is stored.
                selectedPosition = holder.getAdapterPosition();
                applySelectedState(holder, true);

                // The first tap skips clearing because previous is -1. Tapping row 2 then row 5
                // unhighlights the holder now at 2 and sets previous to 5. Tapping 5 again changes
                // nothing.
                if (previousPosition >= 0 && previousPosition != getSelectedPosition()) {
                    for (ViewHolder other : viewHolders) {
                        // A holder not bound to any row reports -1 and never matches, since
                        // previous is at least 0 here.
                        if (other.getAdapterPosition() == previousPosition) {
                            applySelectedState(other, false);
                        }
                    }
                }

                previousPosition = getSelectedPosition();
            }
        });

    }

    /**
     * Selected rows get the select background, a visible marker and purple texts.
     */
    private void applySelectedState(ViewHolder holder, boolean selected) {
        holder.setBackgroundRes(R.id.layout, selected ? R.drawable.bg_round_recharge_select : R.drawable.bg_round_recharge_normal)
                .setVisible(R.id.image_marker, selected)
                .setTextColor(R.id.tv_brick, ContextCompat.getColor(context, selected ? R.color.purple : R.color.black_41))
                .setTextColor(R.id.tv_price, ContextCompat.getColor(context, selected ? R.color.purple_b37dec : R.color.gray_ad));
    }


}
