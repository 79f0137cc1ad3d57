// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos): the options of the pick in
// progress, read by the picker and the preview pages.
package com.huantansheng.easyphotos.setting;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class Setting {
    public static int count = 1;
    public static boolean isShowCamera = false;
    public static boolean showPuzzleMenu = true;
    public static boolean showCleanMenu = true;
    public static String fileProviderAuthority = null;
    public static ImageEngine imageEngine = null;
    public static ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public static void clear() {
        count = 1;
        isShowCamera = false;
        showPuzzleMenu = true;
        showCleanMenu = true;
        fileProviderAuthority = null;
        imageEngine = null;
        selectedPhotos.clear();
    }
}
