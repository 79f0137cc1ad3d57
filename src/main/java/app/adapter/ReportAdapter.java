/*
 * Shows report reasons as a single-choice list with check icons. Every bind draws the row
 * unchecked. A tap checks its row and unchecks the previously chosen row's holder, found among
 * viewHolders by adapter position. Both positions start at -1, meaning nothing is chosen, and
 * getSelectedPosition reports the last tapped position.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.meltavex.tata.R;

import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseListAdapter<String> {
    public List<ViewHolder> viewHolders = new ArrayList<>();
    /**
     * Holds -1 until the first tap, then the adapter position last tapped.
     */
    public int selectedPosition = -1;
    public int previousPosition = -1;

    public ReportAdapter(Context context, List<String> data) {
        super(context, data, R.layout.activity_report_item);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void convert(ViewHolder holder, String item) {
        holder.setText(R.id.tv_title, item);
        // Reset on each bind because holders are reused; only the click handler sets the checked
        // icon.
        holder.setBackgroundRes(R.id.image_select, R.mipmap.icon_agreement_uncheck);

        // The click handler finds the previous row among viewHolders by its adapter position. Tapping a new row
        // checks it and unchecks the previous one, and tapping the same row again keeps it
        // checked.
        if (!viewHolders.contains(holder)) {
            viewHolders.add(holder);
        }

        holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getAdapterPosition();
                holder.setBackgroundRes(R.id.image_select, R.mipmap.icon_agreement_check);

                // The first tap skips this because previous is -1. Tapping row 1 then row 3
                // unchecks the holder now at position 1 and stores 3 as previous.
                if (previousPosition >= 0 && previousPosition != getSelectedPosition()) {
                    for (ViewHolder viewHolder : viewHolders) {
                        if (viewHolder.getAdapterPosition() == previousPosition) {
                            viewHolder.setBackgroundRes(R.id.image_select, R.mipmap.icon_agreement_uncheck);
                        }
                    }
                }

                previousPosition = getSelectedPosition();
            }
        });
    }


}
