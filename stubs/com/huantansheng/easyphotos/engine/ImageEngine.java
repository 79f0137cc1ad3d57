// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos): the image loader the app hands
// in; the preview pages load their photos through it.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
