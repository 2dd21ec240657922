package www.ginlong.ac_coupled_android.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import butterknife.ButterKnife;

import www.ginlong.ac_coupled_android.MyApp;
import www.ginlong.ac_coupled_android.util.Utils;

/**
 * Base of the app's screens: sets the layout in the saved language, binds the views, then runs
 * initView, initData and initListener in that order. Registering on EventBus is left to each screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * While set, MyApp shows no toast for a failed connection.
     */
    public static boolean isClose;
    private static WeakReference<Activity> currentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstace().addActivity(this);
        Utils.changeAppLanguage(this, Utils.getAppLocale(this), false);
        setContentView(setLayout());
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    public void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = new WeakReference<Activity>(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        MyApp.getInstace().removeActivity(this);
        if (getCurrentActivity() == this) {
            currentActivity = null;
        }
    }

    /**
     * The screen resumed last, or null when none is shown.
     */
    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }
}
