/*
 * Shows unit-price choices as a single-select list with a hand-managed highlight. Each entry is a
 * numeric string shown as "%s钻/5分钟" (diamonds per five minutes). convert highlights the row whose
 * parsed value equals currentPrice and records every holder it binds. A click updates
 * selectedPosition and currentPrice, highlights the tapped row and clears the other recorded
 * holders directly, with no notify call.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.meltavex.tata.R;

import java.util.ArrayList;
import java.util.List;

public class UnitPriceAdapter extends base.adapter.BaseListAdapter<String> {
    /**
     * Every holder ever bound, deduplicated by contains. A click walks this list to un-highlight
     * other rows.
     */
    public List<base.adapter.ViewHolder> holders = new ArrayList<>();
    /**
     * -1 means nothing selected. It is set from binding when a row matches currentPrice, or from a
     * click.
     */
    public int selectedPosition = -1;
    public int lastSelectedPosition = -1;
    public double currentPrice;

    public UnitPriceAdapter(Context context, List<String> list, double currentPrice) {
        super(context, list, R.layout.activity_order_setting_unitprice_item);
        this.currentPrice = currentPrice;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void convert(base.adapter.ViewHolder holder, String s) {
        holder.setText(R.id.tv_price, String.format("%s钻/5分钟", s));
        // Exact double comparison after parsing. For example, currentPrice 10.0 matches entry
        // "10", but not "10.01". Every entry must parse as a double or NumberFormatException is
        // thrown.
        if (currentPrice == Double.parseDouble(s)) {
            selectedPosition = holder.getAdapterPosition();
            lastSelectedPosition = holder.getAdapterPosition();
            setItemSelected(holder, true);
        } else {
            setItemSelected(holder, false);
        }
        if (!holders.contains(holder)) {
            holders.add(holder);
        }

        holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getAdapterPosition();
                currentPrice = Double.parseDouble(s);
                setItemSelected(holder, true);
                // Other rows are cleared only when a previous selection exists and differs. A
                // first tap with lastSelectedPosition -1 highlights without clearing, and
                // re-tapping the same row changes nothing else.
                if (lastSelectedPosition >= 0 && lastSelectedPosition != selectedPosition) {
                    for (base.adapter.ViewHolder h : holders) {
                        if (h != holder) {
                            setItemSelected(h, false);
                        }
                    }
                }
                lastSelectedPosition = selectedPosition;
            }
        });
    }

    private void setItemSelected(base.adapter.ViewHolder holder, boolean selected) {
        // Selection is drawn in three places at once: background, visibility of the marker image,
        // and price text colour.
        holder.setBackgroundRes(R.id.layout, selected ? R.drawable.bg_round_recharge_select : R.drawable.bg_round_recharge_normal)
                .setVisible(R.id.image_marker, selected)
                .setTextColor(R.id.tv_price, androidx.core.content.ContextCompat.getColor(context, selected ? R.color.purple : R.color.black_41));
    }
}
