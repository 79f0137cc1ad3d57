// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip, not served by Maven
// Central): the base of one tab of a PageNavigationView.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public BaseTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the tab as selected or not. */
    public abstract void setChecked(boolean checked);

    /** Shows a message count on the tab; 0 hides it. */
    public abstract void setMessageNumber(int number);

    /** Shows or hides the tab's new-message dot. */
    public abstract void setHasMessage(boolean hasMessage);

    public abstract String getTitle();
}
