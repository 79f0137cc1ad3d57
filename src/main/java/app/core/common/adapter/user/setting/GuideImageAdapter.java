/*
 * Each picture's height is fixed to the list's height and its width is left to wrap. Because
 * adjustViewBounds is on, the ImageView's width scales with the picture's aspect ratio. Pictures
 * are loaded from their URL strings as they are, without rounding or cropping.
 */
package app.core.common.adapter.user.setting;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoadUtils;
import app.util2.DensityUtils;

import java.util.List;

/**
 * The permission guide's pictures (URLs from GET /pointsetguide), side by side in a horizontal
 * list: each as tall as the list, its width following the picture's own proportions.
 */
public class GuideImageAdapter extends RecyclerView.Adapter<GuideImageAdapter.ViewHolder> {

    private final Context context;
    private final List<String> pics;

    public GuideImageAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // This gives an 8 dp gap after every picture, including the last.
        params.rightMargin = DensityUtils.dp2px(8);
        imageView.setLayoutParams(params);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The same holder may be rebound to another URL; each bind starts a new load into the
        // view.
        ImageLoadUtils.loadUrl(holder.imageView, pics.get(position));
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
