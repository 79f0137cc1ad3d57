// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos): the photos of the current choice.
package com.huantansheng.easyphotos.result;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class Result {
    public static ArrayList<Photo> photos = new ArrayList<>();

    public static int count() {
        return photos.size();
    }

    public static boolean isEmpty() {
        return photos.isEmpty();
    }

    public static void removeAll() {
        for (Photo photo : photos) {
            photo.selected = false;
        }
        photos.clear();
    }

    /** Adds the photo as chosen; answers 0. */
    public static int addPhoto(Photo photo) {
        photo.selected = true;
        photos.add(photo);
        return 0;
    }
}
