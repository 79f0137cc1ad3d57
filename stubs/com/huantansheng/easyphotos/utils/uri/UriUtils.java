// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos): the content Uri of a file, through
// the FileProvider authority given to the album.
package com.huantansheng.easyphotos.utils.uri;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.setting.Setting;

import java.io.File;

public class UriUtils {
    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Setting.fileProviderAuthority != null) {
            return FileProvider.getUriForFile(context, Setting.fileProviderAuthority, file);
        }
        return Uri.fromFile(file);
    }
}
