/*
 * Pager adapter over fragments added in order through addFragment, with optional tab titles looked
 * up by page index. destroyItem has an empty body, so the superclass does not detach pages that
 * scroll away.
 */
package base.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @文件描述：Tab FragmentAdapter
 */

public class TabFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments = new ArrayList<>();
    String[] titles;

    public TabFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        if (titles != null) {
            this.titles = titles;
        }
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Gives an empty title when no titles were passed. Otherwise titles needs an entry for
        // every page index that is shown.
        return titles == null ? "" : titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
