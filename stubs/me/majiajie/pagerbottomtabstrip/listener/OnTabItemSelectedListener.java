// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip): told when a tab is
// selected (with the one selected before) or tapped again.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
