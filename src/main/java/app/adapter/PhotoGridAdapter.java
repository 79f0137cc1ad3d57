/*
 * Shows chosen photos as grid cells of one fixed height. A photo with no uri shows the
 * add-pictures image instead.
 */
package app.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.meltavex.tata.R;

import app.image.ImageLoadUtils;
import app.util2.ScreenUtils;

import java.util.List;

public class PhotoGridAdapter extends base.adapter.BaseListAdapter<Photo> {

    private int itemHeight;

    public PhotoGridAdapter(Context context, List<Photo> data) {
        super(context, data, R.layout.activity_discover_release_photo);
        // Screen width over three, minus 64: a 1080-pixel-wide screen gives 360 - 64 = 296 pixels.
        itemHeight = ScreenUtils.getScreenWidth(context) / 3 - 40 - 24;
    }

    @Override
    public void convert(base.adapter.ViewHolder holder, final Photo photo) {
        if (photo.uri != null) {
            ImageLoadUtils.loadRoundedUrl((ImageView) holder.getView(R.id.image), String.valueOf(photo.uri), 5);
        } else {
            ImageLoadUtils.loadRoundedResource((ImageView) holder.getView(R.id.image), R.mipmap.bg_add_pictures, 5);
        }
        holder.getView(R.id.layout).setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
    }
}
