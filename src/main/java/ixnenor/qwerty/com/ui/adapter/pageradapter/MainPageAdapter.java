/*
 * Builds the three pages of a pager by position: 0 is the home page, 1 the info page and 2 the
 * top-apps page. As a state pager adapter, it creates pages through getItem only when the pager
 * needs them. It may destroy distant pages and rebuild them later from saved state, so no page
 * should be assumed to stay alive.
 */
package ixnenor.qwerty.com.ui.adapter.pageradapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import ixnenor.qwerty.com.ui.fragment.BaseFragment;
import ixnenor.qwerty.com.ui.fragment.HomeFragment;
import ixnenor.qwerty.com.ui.fragment.InfoFragment;
import ixnenor.qwerty.com.ui.fragment.TopAppsFragment;

public class MainPageAdapter extends FragmentStatePagerAdapter {
    private HomeFragment homeFragment;
    /**
     * Must equal the number of cases handled in getItem; raising it without adding a case yields
     * extra home pages.
     */
    public static final int FRAGMENT_COUNT = 3;

    public MainPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast throws ClassCastException if the page at this position, whether new or
        // restored, is not a BaseFragment.
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return FRAGMENT_COUNT;
    }


    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new InfoFragment();
                break;
            case 2:
                fragment = new TopAppsFragment();
                break;
            // Cannot be reached while getCount returns 3; it only keeps the result non-null.
            default:
                fragment = new HomeFragment();
                break;
        }
        return fragment;
    }

}
