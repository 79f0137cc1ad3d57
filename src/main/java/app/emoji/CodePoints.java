package app.emoji;

/**
 * Builds the text of an emoji from its code point, as EmojiList's entries need it.
 */
public class CodePoints {

    /** One char for a code point up to U+FFFF, a surrogate pair above it. */
    public static String fromCodePoint(int codePoint) {
        return new String(Character.toChars(codePoint));
    }
}
