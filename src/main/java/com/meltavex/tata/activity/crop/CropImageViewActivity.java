/*
 * Shows an image file for square cropping and returns the crop as a new media-store entry.
 * onCreate decodes the path from the "URI" extra into the shared bitmap field, which feeds both
 * the crop view and a plain preview. sure stores the crop and finishes with its URI under
 * "croppach", and onDestroy recycles the decoded source.
 */
package com.meltavex.tata.activity.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.tata.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropImageViewActivity extends Activity {
    public  CropImageView cropImageView;

    /**
     * Decoded source image; rotateBitmap swaps in a rotated copy, and onDestroy recycles whatever
     * is held last.
     */
    public  Bitmap bitmap;
    public ImageView image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        Uri insertImage = Uri.parse(getIntent().getStringExtra("URI"));

        // The extra must name a decodable file: if decoding fails, bitmap is null and the getWidth
        // call below throws.
        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("URI"));

        cropImageView = findViewById(R.id.cropImageView);
        image = findViewById(R.id.image);

        //关闭自动缩放
        cropImageView.setAutoZoomEnabled(false);
        //固定裁剪框比例
        cropImageView.setFixedAspectRatio(true);
        //设置裁剪区域长宽比
        cropImageView.setAspectRatio(1, 1);
        //设置显示裁剪区域
        cropImageView.setCropRect(new Rect(0, 0, bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        //设置展示裁剪框
        cropImageView.setShowCropOverlay(true);
        // The crop rectangle set above starts at the top-left quarter, so an 800x600 image gives
        // (0, 0, 400, 300).
        cropImageView.setImageBitmap(bitmap);

        image.setImageBitmap(bitmap);
    }

    public void close(View view) {
        finish();
    }

    //旋转bitmap
    private Bitmap rotateBitmap(float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // With a 90 degree turn the new bitmap takes the rotated bounds, so 800x600 becomes
        // 600x800.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    public void rotate(View view) {
    }

    public void sure(View view) {

        //获得crop截取后的bitmap
        Bitmap bitmap = cropImageView.getCroppedImage();

        //把bitmap存入系统媒体库
        String inserted = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
        // insertImage returns null when the media store does not save the image, and the caller
        // then gets RESULT_CANCELED with no data.
        if (inserted == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String uri = Uri.parse(inserted).toString();

        Intent intent = new Intent();
        intent.putExtra("croppach",uri);
        //这里要传带bitmap的uri
        setResult(RESULT_OK, intent);

        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The guard keeps a null or already recycled bitmap from being recycled again; the cropped
        // bitmap in sure is a local, so it is not released here.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }

    }
}
