package app.image;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads pictures into ImageViews through Glide. A {@code radius} is the corner radius in dp:
 * above 0 the picture is centre-cropped to the view and its corners rounded (a radius of half the
 * view's size or more gives a circle, as avatars use 90); 0 leaves the picture as the view's own
 * scale type shows it.
 */
public final class ImageLoadUtils {

    private ImageLoadUtils() {
    }

    /** A picture from a URL, a file path or a content/file uri string, as it is. */
    public static void loadUrl(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /** A picture from a URL, a file path or a uri string, with rounded corners. */
    public static void loadRoundedUrl(ImageView imageView, String url, int radius) {
        rounded(Glide.with(imageView).load(url), radius).into(imageView);
    }

    /**
     * Like {@link #loadRoundedUrl}, showing {@code placeholderRes} while loading and when the URL
     * is empty or fails.
     */
    public static void loadRoundedUrlWithPlaceholder(ImageView imageView, String url, int placeholderRes, int radius) {
        rounded(Glide.with(imageView).load(url), radius)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .fallback(placeholderRes)
                .into(imageView);
    }

    /** A drawable or mipmap resource of the app, with rounded corners. */
    public static void loadRoundedResource(ImageView imageView, int resId, int radius) {
        rounded(Glide.with(imageView).load(resId), radius).into(imageView);
    }

    private static RequestBuilder<Drawable> rounded(RequestBuilder<Drawable> request, int radius) {
        if (radius <= 0) {
            return request;
        }
        int px = Math.round(radius * Resources.getSystem().getDisplayMetrics().density);
        return request.transform(new CenterCrop(), new RoundedCorners(px));
    }
}
