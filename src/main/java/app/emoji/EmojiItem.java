/*
 * Pairs a drawable resource id with an emoji code string in public mutable fields.
 */
package app.emoji;

public class EmojiItem {

    public int resId;

    public String code;

    public EmojiItem(int resId, String code) {
        this.resId = resId;
        this.code = code;
    }
}
