/*
 * Supplies a ViewPager with fragments held in its own list, which setFragments refills by copying
 * the contents of the given list.
 */
package app.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();

    public MainFragmentPagerAdapter (AppCompatActivity activity) {
        super(activity.getSupportFragmentManager());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragments(List<Fragment> fragments) {
        // Copying rather than keeping the caller's list means that later edits to that list do not
        // reach the pager.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // This is POSITION_NONE, so every page is rebuilt on each notify.
        return -2;
    }

}
