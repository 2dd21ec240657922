package www.ginlong.ac_coupled_android.fragment;

import android.content.Intent;
import android.view.View;

import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.activity.HelpActivity;
import www.ginlong.ac_coupled_android.activity.SelectLangActivity;
import www.ginlong.ac_coupled_android.activity.WIFIConnectActivity;
import www.ginlong.ac_coupled_android.base.BaseFragment;

/**
 * The "my" tab: entries to the WiFi, language and help screens.
 */
public class MyFrag extends BaseFragment {
    /**
     * The polling period, in ms, of the pages that read the inverter on a timer.
     */
    public static final long updataTime = 5000;

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_my;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        open(view, R.id.re_my_wifi, WIFIConnectActivity.class);
        open(view, R.id.re_my_language, SelectLangActivity.class);
        open(view, R.id.re_my_help, HelpActivity.class);
    }

    private void open(View view, int id, final Class<?> screen) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), screen));
            }
        });
    }

    @Override
    protected void loadData() {
    }
}
