/*
 * Seeds the shared picked-photo list with three photos, opens the preview on the second one, and
 * checks that the page counter follows a scroll to the third. The list is measured and laid out by
 * hand before scrolling, so the smooth scroll has a sized, laid-out list to move through.
 */
package com.meltavex.tata.activity;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.view.View;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.result.Result;
import com.meltavex.tata.AppDriver;

import org.junit.Test;

/** The preview pages through the picked photos from the tapped one. */
public class PreviewImageActivityTest extends AppDriver {

    @Test
    public void pagesThroughThePickedPhotos() {
        // Result.photos is static, so clearing it keeps photos from another test out of the
        // expected count of 3.
        Result.photos.clear();
        for (int i = 1; i <= 3; i++) {
            Result.photos.add(new Photo("p" + i, Uri.parse("file:///p" + i + ".jpg"), "/p" + i + ".jpg", i, 100, 100, 10, 0, "image/jpeg"));
        }
        // Position 1 is zero-based, so the counter must first read "2/3".
        PreviewImageActivity.start(launch(), -1, 1);
        PreviewImageActivity preview = (PreviewImageActivity) next();
        assertEquals(3, preview.adapter.getItemCount());
        assertEquals("2/3", preview.numberText.getText().toString());
        preview.photoList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        preview.photoList.layout(0, 0, 1080, 1920);
        preview.photoList.smoothScrollToPosition(2);
        // advance(1000) gives the smooth scroll time to finish before the counter is read again.
        advance(1000);
        assertEquals("3/3", preview.numberText.getText().toString());
    }
}
