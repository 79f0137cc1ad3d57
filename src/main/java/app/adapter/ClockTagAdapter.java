/*
 * Turns clock tags into views for a flow layout, one bordered text label per tag. The flow layout
 * calls getView for each position. getView inflates the shared tag layout, applies a
 * position-based background and sets the tag's name. The adapter keeps only the context and an
 * inflater built from it in the constructor, so no state changes between calls.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.ClockTagResponse;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class ClockTagAdapter extends com.zhy.view.flowlayout.TagAdapter<ClockTagResponse> {
    public Context context;
    public LayoutInflater inflater;

    public ClockTagAdapter(Context context, List<ClockTagResponse> list) {
        super(list);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(FlowLayout parent, int position, ClockTagResponse clockTagResponse) {
        // attachToRoot is false, so the parent supplies only layout params and the flow layout
        // adds the returned view itself.
        TextView textView = (TextView) inflater.inflate(R.layout.fragment_discover_list_tag_item, parent, false);
        applyTagBackground(textView, position);
        textView.setText(clockTagResponse.getName());
        return textView;
    }

    // Only the first five tags get a coloured background
    private void applyTagBackground(TextView textView, int position) {
        Drawable drawable = null;
        // Positions 0 to 4 map in order to five drawables. For example, position 7 matches no
        // case, so drawable stays null and the inflated layout's own background is kept.
        switch (position) {
            case 0:
                drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_round_purple_5);
                break;
            case 1:
                drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_round_pinktag_5);
                break;
            case 2:
                drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_round_pink_5);
                break;
            case 3:
                drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_round_pinktag4_5);
                break;
            case 4:
                drawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_round_pinktag5_5);
                break;
        }
        if (drawable != null) {
            textView.setBackground(drawable);
        }
    }

}
