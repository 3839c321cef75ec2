/*
 * Feeds a view pager from two parallel lists, one of pages and one of their titles, both appended
 * by addFragment so that index i in each list belongs to the same page.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentsPagerAdapter extends FragmentPagerAdapter{

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same index as getItem, which lines up only because addFragment appends to both
        // lists together.
        return titles.get(position);
    }


    public void addFragment(Fragment f, String t){
        fragments.add(f);
        titles.add(t);
    }
}
