/*
 * Opens the crop screen on a picked image file, confirms, and checks the result returned to the
 * caller. The content resolver shadow is primed first, so the saved image gets a known media-store
 * URI and its bytes land in memory.
 */
package com.meltavex.tata.activity.crop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;


import com.meltavex.tata.AppDriver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/** The crop screen crops 1:1 and returns the saved image under "croppach". */
public class CropImageViewActivityTest extends AppDriver {

    @Test
    public void cropsSquareAndReturnsThePath() throws Exception {
        File picked = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 400 by 200 source makes the square check meaningful, because a crop that kept the
            // source's shape would fail it.
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropImageViewActivity crop = (CropImageViewActivity) open(new Intent(app(), CropImageViewActivity.class).putExtra("URI", picked.getPath()));
        // the host's media store: the next image it takes is .../1, written to saved
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        Uri first = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        shadowOf(app().getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(app().getContentResolver()).registerOutputStream(first, saved);
        ((ViewGroup) crop.cropImageView.getParent()).getChildAt(4).performClick(); // 确定
        // The result must be RESULT_OK, with that media-store URI under "croppach".
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(first.toString(), shadowOf(crop).getResultIntent().getStringExtra("croppach"));
        // The bytes written through the registered stream are decoded, and equal width and height
        // show the 1:1 crop.
        Bitmap stored = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(stored.getWidth(), stored.getHeight());
    }
}
