package app.config;

/**
 * Permission names used for push messages.
 */
public final class PushPermissionNames {

    /**
     * Permission class to hold all the permission names
     */
    public static final class Permission {

        /**
         * Permission for C2D message
         */
        public static final String C2D_MESSAGE_PERMISSION = "com.example.app.permission.C2D_MESSAGE";

        /**
         * Permission for JPush message
         */
        public static final String JPUSH_PERMISSION = "com.example.app.permission.JPUSH_MESSAGE";

        /**
         * Permission for mi push
         */
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.example.app.permission.MIPUSH_RECEIVE";

        /**
         * Permission for push messages
         */
        public static final String MESSAGE_PERMISSION = "com.example.app.push.permission.MESSAGE";
    }
}
