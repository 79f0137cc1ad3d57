// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos): the pages of the photo preview,
// one full-size photo each, loaded through the album's ImageEngine; a tap reports onPhotoClick.
package com.huantansheng.easyphotos.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;

import java.util.ArrayList;

public class PreviewPhotosAdapter extends RecyclerView.Adapter<PreviewPhotosAdapter.PreviewPhotosViewHolder> {

    public interface OnClickListener {
        void onPhotoClick();

        void onPhotoScaleChanged();
    }

    private final Context context;
    private final ArrayList<Photo> photos;
    private final OnClickListener listener;

    public PreviewPhotosAdapter(Context context, ArrayList<Photo> photos, OnClickListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PreviewPhotosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new PreviewPhotosViewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewPhotosViewHolder holder, int position) {
        Photo photo = photos.get(position);
        if (Setting.imageEngine != null && photo.uri != null) {
            Setting.imageEngine.loadPhoto(context, photo.uri, holder.image);
        } else if (photo.uri != null) {
            holder.image.setImageURI(photo.uri);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static class PreviewPhotosViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        PreviewPhotosViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
