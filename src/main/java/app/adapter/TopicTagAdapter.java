/*
 * Turns discussion topics into tag views for a flow layout, one label per topic, configured by two
 * flags fixed at construction. showHot adds a right-side hot icon to every tag. colorfulBackground
 * chooses between position-based coloured backgrounds and a uniform grey style. The shared tag
 * layout is inflated per call and the topic's name is set last.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.TopicResponse;
import com.zhy.view.flowlayout.FlowLayout;

import app.util2.DrawableTextHelper;

import java.util.List;

public class TopicTagAdapter extends com.zhy.view.flowlayout.TagAdapter<TopicResponse> {
    public Context context;
    public boolean showHot;
    public boolean colorfulBackground;
    public LayoutInflater inflater;

    public TopicTagAdapter(Context context, List<TopicResponse> list, boolean showHot, boolean colorfulBackground) {
        super(list);
        this.context = context;
        this.showHot = showHot;
        this.colorfulBackground = colorfulBackground;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(FlowLayout parent, int position, TopicResponse topicResponse) {
        TextView textView = (TextView) inflater.inflate(R.layout.fragment_discover_list_tag_item, parent, false);
        // Every tag gets the icon when the flag is set, whatever its position.
        if (showHot) {
            DrawableTextHelper.setCompoundDrawable(context, textView, R.mipmap.icon_hot, "right");
        }
        if (colorfulBackground) {
            applyTagBackground(textView, position);
        } else {
            // The grey path sets both text colour and background, so all tags look identical
            // regardless of position.
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.gray_9));
            textView.setBackgroundResource(R.drawable.bg_round_grayf5);
        }
        textView.setText(topicResponse.getName());
        return textView;
    }

    // Only the first five tags get a coloured background
    private void applyTagBackground(TextView textView, int position) {
        Drawable drawable = null;
        // Positions 0 to 4 get the five drawables in order. For example, position 5 leaves
        // drawable null and keeps the layout's default background.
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
