/*
 * Hosts tabbed pages in a pager and remembers which tab was last chosen. initView connects
 * InfoTabAdapter to the pager and links the tab strip to it. It then saves every tab selection
 * under the "pager" key in LocalConfigManager and selects the saved position each time the view is
 * built. The fragment also registers on EventBus when built and unregisters when destroyed.
 */
package www.ginlong.ac_coupled_android.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Bind;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.adapter.InfoTabAdapter;
import www.ginlong.ac_coupled_android.base.BaseFragment;
import www.ginlong.ac_coupled_android.util.LocalConfigManager;
import www.ginlong.ac_coupled_android.util.NoScrollViewPagers;

public class InfoFrag extends BaseFragment {
    InfoTabAdapter infoTabAdapter;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpage)
    NoScrollViewPagers viewpage;
    private List<BaseFragment> mFragments;
    TabLayout.Tab inverFragTab;
    TabLayout.Tab batteryFragTab;
    TabLayout.Tab powerFragTab;
    TabLayout.Tab loadFragTab;


    String data = "010480E9002009E6";


    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    @Override
    public void initView(View view) {
        super.initView(view);
        infoTabAdapter = new InfoTabAdapter(getChildFragmentManager());
        viewpage.setAdapter(infoTabAdapter);
        // setupWithViewPager builds the tabs from the adapter, so the getTabAt calls below must
        // come after it.
        tablayout.setupWithViewPager(viewpage);
        EventBus.getDefault().register(this);
        inverFragTab = tablayout.getTabAt(0);
        batteryFragTab = tablayout.getTabAt(1);
        powerFragTab = tablayout.getTabAt(2);
        loadFragTab = tablayout.getTabAt(3);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stores the position as text, for example "2", which the initView select call
                // below reads back with Integer.parseInt.
                LocalConfigManager.getInstance().saveStringProperty("pager",tab.getPosition()+"");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
       // Runs after the listener is attached, so a select that changes the tab also saves the same
       // position again.
       tablayout.getTabAt(Integer.parseInt(LocalConfigManager.getInstance().getProperty("pager"))).select();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first so unregister only runs for an instance that initView actually registered.
        if (EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {

    }




    @Override
    protected int provideContentViewId() {
        return R.layout.frag_info;
    }
}
