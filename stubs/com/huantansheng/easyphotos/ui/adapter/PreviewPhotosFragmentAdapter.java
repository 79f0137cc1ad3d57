// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos): the strip of chosen photos under
// the preview (Result.photos); the checked one is marked and a tap reports its position.
package com.huantansheng.easyphotos.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.result.Result;
import com.huantansheng.easyphotos.setting.Setting;

public class PreviewPhotosFragmentAdapter extends RecyclerView.Adapter<PreviewPhotosFragmentAdapter.PreviewPhotoVH> {

    public interface OnClickListener {
        void onPhotoClick(int position);
    }

    private final Context context;
    private final OnClickListener listener;
    private int checkedPosition = -1;

    public PreviewPhotosFragmentAdapter(Context context, OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Marks the photo at position as the one shown; -1 marks none. */
    public void setChecked(int position) {
        if (checkedPosition == position) {
            return;
        }
        checkedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PreviewPhotoVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PreviewPhotoVH(image);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewPhotoVH holder, int position) {
        Photo photo = Result.photos.get(position);
        if (Setting.imageEngine != null && photo.uri != null) {
            Setting.imageEngine.loadPhoto(context, photo.uri, holder.image);
        }
        int padding = checkedPosition == position ? 4 : 0;
        holder.image.setPadding(padding, padding, padding, padding);
        holder.image.setBackgroundColor(checkedPosition == position ? Color.WHITE : Color.TRANSPARENT);
        final int clicked = position;
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick(clicked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return Result.photos.size();
    }

    public static class PreviewPhotoVH extends RecyclerView.ViewHolder {
        public final ImageView image;

        PreviewPhotoVH(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
