// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos): the album options the app sets
// and the start of the pick.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public class AlbumBuilder {
    private final Activity activity;

    public AlbumBuilder(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        this.activity = activity;
        Setting.clear();
        Setting.isShowCamera = isShowCamera;
        Setting.imageEngine = imageEngine;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        Setting.fileProviderAuthority = authority;
        return this;
    }

    /** The most photos one pick may return. */
    public AlbumBuilder setCount(int count) {
        Setting.count = count;
        return this;
    }

    /** The puzzle entry of the album menu; the system picker has none. */
    public AlbumBuilder setPuzzleMenu(boolean show) {
        Setting.showPuzzleMenu = show;
        return this;
    }

    /** The clear entry of the album menu; the system picker has none. */
    public AlbumBuilder setCleanMenu(boolean show) {
        Setting.showCleanMenu = show;
        return this;
    }

    /** Photos already chosen: they come back first in the result. */
    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        Setting.selectedPhotos.clear();
        if (selectedPhotos != null) {
            for (Photo photo : selectedPhotos) {
                if (photo != null && photo.uri != null) {
                    Setting.selectedPhotos.add(photo);
                }
            }
        }
        return this;
    }

    /** Opens the pick; the result comes to the activity's onActivityResult with requestCode. */
    public void start(int requestCode) {
        activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
    }
}
