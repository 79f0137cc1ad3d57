package base.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import e.n.a.g_2;
import e.n.a.k_2;

import java.util.ArrayList;
import java.util.List;

/**
 * @文件描述：Tab FragmentAdapter
 */

public class TabFragmentAdapter extends k_2 {

    List<Fragment> fragments = new ArrayList<>();
    String[] titles;

    public TabFragmentAdapter(g_2 fm, String[] titles) {
        super(fm);
        // With null titles, every page title is "".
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
        // titles needs at least as many entries as there are fragments.
        return titles == null ? "" : titles[position];
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
