package www.ginlong.ac_coupled_android.adapter;

import android.content.Context;

import java.util.List;

import www.ginlong.ac_coupled_android.util.WifiBean;

/**
 * The saved networks, the current one first; rows as in WifiListAdapter.
 */
public class WifiConnectListAdapter extends WifiListAdapter {
    public WifiConnectListAdapter(Context context, List<WifiBean> list) {
        super(context, list);
    }
}
