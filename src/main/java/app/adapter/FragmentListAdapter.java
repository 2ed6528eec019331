/*
 * Feeds a list of already-built fragments to a ViewPager2, one page per entry in list order.
 * createFragment returns the instance stored at that position instead of creating a new one.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentStateAdapter {
    public ArrayList<Fragment> fragments;

    public FragmentListAdapter(FragmentActivity fa, ArrayList<Fragment> fragments) {
        super(fa);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
