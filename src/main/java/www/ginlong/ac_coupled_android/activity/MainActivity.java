/*
 * Main screen that hosts four fragments (home, info, settings, my) in a NoScrollViewPagers pager,
 * with four tab views as the switches. initData builds the fragment list and adapter and marks the
 * home tab selected. initListener maps each tab to a page index from 0 to 3 and calls tabSelected,
 * which clears all four tabs and selects one. The fragment order in mFragments must match the
 * indexes used by the listeners.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

import www.ginlong.ac_coupled_android.R;
import www.ginlong.ac_coupled_android.adapter.MainTabAdapter;
import www.ginlong.ac_coupled_android.base.BaseActivity;
import www.ginlong.ac_coupled_android.base.BaseFragment;
import www.ginlong.ac_coupled_android.fragment.HomeFrag;
import www.ginlong.ac_coupled_android.fragment.InfoFrag;
import www.ginlong.ac_coupled_android.fragment.MyFrag;
import www.ginlong.ac_coupled_android.fragment.SetFrag;
import www.ginlong.ac_coupled_android.util.LayoutUtil;
import www.ginlong.ac_coupled_android.util.NoScrollViewPagers;

public class MainActivity extends BaseActivity {

    @Bind(R.id.view_title)
    View view_title;
    @Bind(R.id.viewpager)
    NoScrollViewPagers viewpager;//自定义禁止滚动的viewpager
    @Bind(R.id.app_main_home)
    LinearLayout app_main_home;
    @Bind(R.id.app_main_info)
    LinearLayout app_main_info;
    @Bind(R.id.app_main_set)
    LinearLayout app_main_set;
    @Bind(R.id.app_main_my)
    LinearLayout app_main_my;
    private MainTabAdapter mAdapter;//fragment的适配器
    private List<BaseFragment> mFragments;//fragment的集合
    private static String  state;
    private String functionCode;//功能码
    private String datalength;//数据长度
    private String modbus;//数据
    private String crcCheck;//校验码
    private String caddress;//逆变器地址
    @Override
    protected int setLayout() {
        return R.layout.aty_main;
    }

    @Override
    protected void initView() {
        LayoutUtil.fullScreen(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutUtil.getStatusBarHeight(this));
        view_title.setLayoutParams(linearParams);
    }

    @Override
    protected void initData() {
        // List order fixes the page index: 0 HomeFrag, 1 InfoFrag, 2 SetFrag, 3 MyFrag, matching
        // the indexes in initListener.
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFrag());
        mFragments.add(new InfoFrag());
        mFragments.add(new SetFrag());
        mFragments.add(new MyFrag());

        mAdapter = new MainTabAdapter(getSupportFragmentManager(), mFragments);
        viewpager.setCurrentItem(0);//保证一开始加载主界面
        tabSelected(app_main_home);

        viewpager.setAdapter(mAdapter);
        app_main_home.setSelected(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        app_main_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener pairs a page index with its tab view; e.g. tapping app_main_set
                // moves to page 2 (SetFrag) and leaves only that tab selected.
                viewpager.setCurrentItem(0);
                tabSelected(app_main_home);
            }
        });
        app_main_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
                tabSelected(app_main_info);
            }
        });
        app_main_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(2);
                tabSelected(app_main_set);
            }
        });
        app_main_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(3);
                tabSelected(app_main_my);
            }
        });
    }

    /**
     * 切换tab
     */
    private void tabSelected(LinearLayout v) {
        // All four are cleared before v is set, so at most one tab is selected. If v is not one of
        // the four, none remain selected.
        app_main_home.setSelected(false);
        app_main_info.setSelected(false);
        app_main_set.setSelected(false);
        app_main_my.setSelected(false);
        v.setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
