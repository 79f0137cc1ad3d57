package app.constants;

/**
 * Keys for Intent extras. The sender and the receiver must use the same constant.
 */
public class IntentExtras {
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ID = "id";
}
