/*
 * Supplies the four pages of the device-info pager and their tab labels. The pager calls getCount
 * for the page count, getItem to build a page and getPageTitle for its label, and all three use
 * the position order of TITLES.
 */
package www.ginlong.ac_coupled_android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.fragment.InfoBatteryFrag;
import www.ginlong.ac_coupled_android.fragment.InfoInvertFrag;
import www.ginlong.ac_coupled_android.fragment.InfoLoadFrag;
import www.ginlong.ac_coupled_android.fragment.InfoPowerFrag;

/**
 * The device-info tabs: inverter, battery, grid/meter and load, each with its title.
 */
public class InfoTabAdapter extends FragmentPagerAdapter {
    /**
     * The order here sets each tab's position, and it must match the cases in getItem.
     */
    private static final int[] TITLES = {R.string.info_tab_inverter, R.string.info_tab_battery,
            R.string.info_tab_power, R.string.info_tab_load};

    public InfoTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new InfoInvertFrag();
            case 1:
                return new InfoBatteryFrag();
            case 2:
                return new InfoPowerFrag();
            // Position 3 lands here, and so does any other position outside 0 to 2.
            default:
                return new InfoLoadFrag();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The string is looked up in the app context on each call, and a position above 3 throws
        // ArrayIndexOutOfBoundsException.
        return MyApp.appContext.getString(TITLES[position]);
    }
}
