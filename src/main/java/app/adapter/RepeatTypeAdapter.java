package app.adapter;

import android.content.Context;

import com.meltavex.tata.R;

import h.k.a.d.a;
import h.k.a.d.g_2;

import java.util.List;

public class RepeatTypeAdapter extends a<String> {
    public String selectedType;

    public RepeatTypeAdapter(Context context, List<String> data, String selectedType) {
        super(context, data, R.layout.activity_choice_repeat_type_item);
        this.selectedType = selectedType;
    }

    @Override
    public void a(g_2 holder, String item) {
        // The divider is hidden only on the last row. Position is read from the holder at bind
        // time.
        holder.a(R.id.tv_title, item)
                .c(R.id.view_line, holder.getAdapterPosition() != e_4.size() - 1);
    }


}
