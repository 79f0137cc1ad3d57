// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos): the album. With the system picker
// there is one album item, index 0, holding every photo picked in this process.
package com.huantansheng.easyphotos.models.album;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class AlbumModel {
    private static AlbumModel instance;
    private final ArrayList<Photo> picked = new ArrayList<>();

    private AlbumModel() {
    }

    public static synchronized AlbumModel getInstance() {
        if (instance == null) {
            instance = new AlbumModel();
        }
        return instance;
    }

    public ArrayList<Photo> getCurrAlbumItemPhotos(int currAlbumItemIndex) {
        return currAlbumItemIndex == 0 ? new ArrayList<>(picked) : new ArrayList<Photo>();
    }

    /** Adds photos that came back from a pick, once each. */
    public void addPhotos(List<Photo> photos) {
        for (Photo photo : photos) {
            if (!picked.contains(photo)) {
                picked.add(photo);
            }
        }
    }
}
