/*
 * Lets a caller of EmojiUtils.addEmojis handle each match itself instead of the default span
 * insertion.
 */
package app.emoji;

import android.content.Context;
import android.text.Spannable;

public interface EmojiCallback {

    /**
     * 当Emoji匹配完成时将会回调
     *
     */
    public abstract void onEmojiMatched(Context context, Spannable text,
                                        String emojiCodePoint, int size, int start, int end);
}
