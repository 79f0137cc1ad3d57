/*
 * Shows a vertical gallery of drawable resources, one per row, each row built in code as a stacked
 * frame. The first position is styled from the "max" dimensions, font size and mask alpha, and
 * every other position from the "normal" ones. Because holders are recycled between positions,
 * each bind sets the height, text size and mask alpha again rather than relying on creation.
 */
package app.config.ui.example.recycler.gallery;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.R;

import java.util.List;

/**
 * 画廊图片列表：每行一张图，上盖半透明蒙版和序号。第一行以最大高度显示，其余为正常高度。
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private final Context context;
    private final List<Integer> images;

    public ImageAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows start at the normal height; onBindViewHolder sets the final height.
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.item_normal_height)));
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The children are drawn in the order they are added, so the black mask covers the image
        // and the number is drawn above both.
        View maskView = new View(context);
        maskView.setBackgroundColor(Color.BLACK);
        root.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        root.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new ViewHolder(root, imageView, maskView, textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only position 0 counts as first. A holder bound there and later reused keeps none of its
        // max styling, because every field is overwritten below.
        boolean first = position == 0;
        holder.imageView.setImageResource(images.get(position));
        holder.textView.setText(String.valueOf(position + 1));
        // getDimension returns pixels, so the size is set in pixel units to avoid scaling it a
        // second time.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
                first ? R.dimen.item_max_font_size : R.dimen.item_normal_font_size));
        // With a base of 1 for both plain and parent fractions, a fraction resource of 50% gives
        // an alpha of 0.5.
        holder.maskView.setAlpha(context.getResources().getFraction(
                first ? R.fraction.item_max_mask_alpha : R.fraction.item_normal_mask_alpha, 1, 1));
        holder.itemView.getLayoutParams().height = (int) context.getResources().getDimension(
                first ? R.dimen.item_max_height : R.dimen.item_normal_height);
        // Changing the height field alone does not trigger a new layout; setting the params back
        // makes the row measure at its new height.
        holder.itemView.setLayoutParams(holder.itemView.getLayoutParams());
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public View maskView;
        public TextView textView;

        public ViewHolder(View itemView, ImageView imageView, View maskView, TextView textView) {
            super(itemView);
            this.imageView = imageView;
            this.maskView = maskView;
            this.textView = textView;
        }
    }
}
