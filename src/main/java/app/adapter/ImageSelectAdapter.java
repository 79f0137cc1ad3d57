/*
 * Shows image URLs as rows of fixed height. When one is tapped, it downloads every URL in the list
 * on a background thread, puts the files into the photo library's shared result, and opens the
 * preview at the tapped position on the main thread through the handler. copyImage copies a local
 * file to a timestamped PNG and returns its path.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.huantansheng.easyphotos.models.album.AlbumModel;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.PreviewImageActivity;

import app.constants.StoragePaths;
import app.image.ImageLoadUtils;
import app.image.ImageLoader;
import app.util.ThreadPool;
import app.util2.ScreenUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Future;

public class ImageSelectAdapter extends base.adapter.BaseListAdapter<String> {

    private int itemHeight;

    /**
     * Bound to the main looper so the preview activity starts on the UI thread; msg.what carries
     * the tapped position.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            PreviewImageActivity.start((Activity) context, -1, msg.what);
        }
    };

    public ImageSelectAdapter(Context context, List<String> data) {
        super(context, data, R.layout.fragment_discover_list_image_item);
        // Screen width over three, minus 72: a 1080-pixel-wide screen gives 360 - 72 = 288 pixels.
        itemHeight = ScreenUtils.getScreenWidth(context) / 3 - 8 - (48 / 2) - 32 - 8;
    }

    @Override
    public void convert(final base.adapter.ViewHolder holder, String str) {
        // The last loaded URL is kept as a tag on the image view. Rebinding the same URL skips the
        // reload, while a recycled view with a different URL loads it anew.
        if (!str.equals(holder.getView(R.id.image).getTag(R.id.image))) {
            ImageLoadUtils.loadRoundedUrl((ImageView) holder.getView(R.id.image), str, 0);
            holder.getView(R.id.image).setTag(R.id.image, str);
        }
        holder.getView(R.id.layout).setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));

        holder.setOnClickListener(R.id.image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on the main thread at tap time, before the downloads start.
                final int position = holder.getAdapterPosition();
                // Runs off the main thread because future.get blocks until each download finishes.
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        AlbumModel.getInstance();
                        Setting.fileProviderAuthority = "com.meltavex.tata.fileprovider";
                        Setting.imageEngine = ImageLoader.getInstance();
                        // Clears photos left from an earlier tap so the result holds only this
                        // list's images.
                        if (!com.huantansheng.easyphotos.result.Result.isEmpty()) {
                            com.huantansheng.easyphotos.result.Result.removeAll();
                        }

                        // A URL whose download fails is logged and skipped, so later photos move
                        // down one index in the result.
                        for (String str : (List<String>) data) {
                            //将URL下载为本地文件
                            Future future = com.bumptech.glide.Glide.with(context).load(str).downloadOnly(800, 480);
                            try {
                                File file = (File) future.get();
                                if (file != null) {
                                    Uri uri1 = com.huantansheng.easyphotos.utils.uri.UriUtils.getUri(context, file);
                                    com.huantansheng.easyphotos.result.Result.addPhoto(new Photo(null, uri1, file.getPath(), 0L, 0, 0, 0L, 0L, ""));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Opens the preview only when at least one photo was added.
                        if (!com.huantansheng.easyphotos.result.Result.isEmpty()) {
                            // The position is read at the moment of the tap, not after all
                            // downloads finish.
                            handler.sendEmptyMessage(position);
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies in 14444-byte chunks and returns null when the source file does not exist or any step
     * throws.
     */
    private String copyImage(String originalPath) {
        // The millisecond timestamp keeps names apart for copies made at different moments.
        String copyPath = StoragePaths.PHOTO_DIR + "copyimage_" + System.currentTimeMillis() + ".png";
        try {
            File file = new File(originalPath);
            if (file.exists()) {
                InputStream inputStream = new FileInputStream(originalPath);
                FileOutputStream fileOutputStream = new FileOutputStream(copyPath);
                byte[] buffer = new byte[14444];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, length);
                }
                inputStream.close();
                fileOutputStream.close();
                return copyPath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
