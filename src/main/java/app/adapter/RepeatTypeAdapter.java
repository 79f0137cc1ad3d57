/*
 * Lists repeat-type strings, drawing the divider under every row except the last.
 */
package app.adapter;

import android.content.Context;

import com.meltavex.tata.R;

import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

import java.util.List;

public class RepeatTypeAdapter extends BaseListAdapter<String> {
    public String selectedType;

    public RepeatTypeAdapter(Context context, List<String> data, String selectedType) {
        super(context, data, R.layout.activity_choice_repeat_type_item);
        this.selectedType = selectedType;
    }

    @Override
    public void convert(ViewHolder holder, String item) {
        // The divider is hidden only at position data.size() - 1, so with 7 entries only position
        // 6 has none.
        holder.setText(R.id.tv_title, item)
                .setVisible(R.id.view_line, holder.getAdapterPosition() != data.size() - 1);
    }


}
