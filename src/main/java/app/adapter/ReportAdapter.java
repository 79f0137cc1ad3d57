package app.adapter;

import android.content.Context;
import android.view.View;

import com.meltavex.tata.R;

import h.k.a.d.a;
import h.k.a.d.g_2;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends a<String> {
    public List<g_2> viewHolders = new ArrayList<>();
    /**
     * -1 means no reason is chosen, so getSelectedPosition returns -1 until the first tap.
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
    public void a(g_2 holder, String item) {
        holder.a(R.id.tv_title, item);
        // Every bind resets the row to unchecked; only clicks show the check.
        holder.b(R.id.image_select, R.mipmap.icon_agreement_uncheck);

        // The click handler finds the previous row by position in viewHolders. Tapping a new row
        // checks it and unchecks the previous one, and tapping the same row again keeps it
        // checked.
        viewHolders.add(holder);

        holder.a(R.id.layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getAdapterPosition();
                holder.b(R.id.image_select, R.mipmap.icon_agreement_check);

                if (previousPosition >= 0 && previousPosition != getSelectedPosition()) {
                    viewHolders.get(previousPosition).b(R.id.image_select, R.mipmap.icon_agreement_uncheck);
                }

                previousPosition = getSelectedPosition();
            }
        });
    }


}
