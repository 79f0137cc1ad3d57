/*
 * Finds emoji characters in text with a regex and turns each match into an EmojiSpan. The span's
 * image comes from an app resource named after the character's hex code point; if a callback is
 * given, the match is passed to it instead. Resources are looked up as mipmap first and then as
 * drawable, and a failed lookup leaves the text unchanged.
 */
package app.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {

    /**
     * Emoji匹配
     */
    public static final Pattern EMOJI_PATTERN = Pattern.compile(
            "[\\u20a0-\\u32ff\\ud83c\\udc00-\\ud83d\\udeff\\udbb9\\udce5-\\udbb9\\udcee]");

    /**
     * 未指定Emoji大小
     */
    public static final int NO_SIZE = -1;

    /**
     * 从字符串匹配Emoji
     */
    public static Matcher emojiMatcher(CharSequence string) {
        return EMOJI_PATTERN.matcher(string);
    }

    /**
     * 添加Emoji，使用资源名称
     *
     */
    public static Spannable addEmojis(Context context, Spannable text,
                                      CharSequence src, int size) {
        // A null callback makes each match get a span added directly.
        return addEmojis(context, text, src, size, null);
    }

    /**
     * 添加Emoji，使用资源名称
     *
     */
    public static Spannable addEmojis(Context context, Spannable text,
                                      CharSequence src, int size,
                                      EmojiCallback callback) {
        // 匹配
        Matcher matcher = emojiMatcher(src);
        if (matcher != null) {
            // 匹配结果
            while (matcher.find()) {
                // 添加Emoji
                String emojiCodePoint = Integer.toHexString(Character.codePointAt(
                        matcher.group(), 0));
                // The code point is lowercase hex without padding, so 0x1F600 becomes "1f600" and
                // the resource name becomes "emoji_0x1f600".
                if (callback == null) {
                    addEmojiSpan(context, text, emojiCodePoint, size,
                            matcher.start(), matcher.end());
                } else {
                    callback.onEmojiMatched(context, text, emojiCodePoint, size,
                            matcher.start(), matcher.end());
                }
            }
        }
        // Offsets found in src are applied to text, so both must hold the same characters at those
        // positions. text is modified in place and returned.
        return text;
    }

    /**
     * 添加Emoji图形到Spannable中
     *
     */
    public static void addEmojiSpan(Context context, Spannable text,
                                    String emojiCodePoint, int size, int start,
                                    int end) {
        // 从资源文件中读取Emoji
        Drawable drawable = loadEmojiDrawable(context,
                "emoji_0x" + emojiCodePoint);
        // When no matching resource exists, the match stays as plain text.
        if (drawable != null) {
            // 设置大小
            if (size == -1) {
                // -1, the same value as NO_SIZE, keeps the drawable's intrinsic width and height;
                // any other size makes the image a size-by-size square.
                size = drawable.getIntrinsicHeight();
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), size);
            } else {
                drawable.setBounds(0, 0, size, size);
            }
            // 将Emoji渲染到文字中
            text.setSpan(new EmojiSpan(drawable), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 从资源文件中读取Emoji
     */
    public static Drawable loadEmojiDrawable(Context context, String name) {
        // 从Mipmap中获取
        int resId = context.getResources().getIdentifier(name, "mipmap",
                context.getPackageName());
        // 从Drawable中获取
        if (resId <= 0) {
            // getIdentifier returns 0 when the name is absent, which triggers the drawable lookup.
            resId = context.getResources().getIdentifier(name, "drawable",
                    context.getPackageName());
        }
        // If both lookups fail, resId stays 0 and getDrawable throws. The exception is caught
        // here, so the method returns null.
        try {
            // 获取Emoji
            if (Build.VERSION.SDK_INT >= 21) {
                // On API 21 and above, the overload that takes a theme is used, with no theme
                // passed.
                return context.getResources().getDrawable(resId, null);
            } else {
                return context.getResources().getDrawable(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
