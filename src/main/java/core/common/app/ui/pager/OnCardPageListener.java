package core.common.app.ui.pager;

/**
 * Page events of {@code ViewPagerLayoutManager}, a vertical one-card-a-page list.
 */
public interface OnCardPageListener {

    /** The first page has been laid out. */
    void onInitComplete();

    /** A drag or fling away from the current page began. */
    void onPageScrollStart();

    /**
     * A page left the screen. {@code isNext} is true when it was released while moving on to the
     * next page, false when moving back.
     */
    void onPageRelease(boolean isNext, int position);

    /** The list settled on this page; {@code isBottom} when it is the last one. */
    void onPageSelected(int position, boolean isBottom);

    /** Scrolling between pages ended. */
    void onPageScrollEnd();
}
