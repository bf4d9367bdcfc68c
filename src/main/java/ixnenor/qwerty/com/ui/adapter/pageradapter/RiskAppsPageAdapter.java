/*
 * Builds the two pages of a pager: position 0 is the risk list and position 1 the trusted list,
 * each created when the pager first needs it. instantiateItem requires every page, created or
 * restored from saved state, to be a BaseRiskTrustedFragment.
 */
package ixnenor.qwerty.com.ui.adapter.pageradapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import ixnenor.qwerty.com.ui.fragment.BaseRiskTrustedFragment;
import ixnenor.qwerty.com.ui.fragment.RiskListFragment;
import ixnenor.qwerty.com.ui.fragment.TrustedListFragment;

public class RiskAppsPageAdapter extends FragmentStatePagerAdapter {
    /**
     * The pager never requests pages beyond this count, so keep it equal to the cases in getItem.
     */
    public static final int FRAGMENT_COUNT = 2;

    public RiskAppsPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Throws ClassCastException if the page at this position is not a BaseRiskTrustedFragment.
        BaseRiskTrustedFragment fragment = (BaseRiskTrustedFragment) super.instantiateItem(container, position);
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
                fragment = new RiskListFragment();
                break;
            case 1:
                fragment = new TrustedListFragment();
                break;
            // Any position outside 0 and 1 falls back to the risk list.
            default:
                fragment = new RiskListFragment();
                break;
        }
        return fragment;
    }

}
