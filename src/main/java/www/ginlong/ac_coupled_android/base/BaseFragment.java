package www.ginlong.ac_coupled_android.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's pages. The view is built and bound once per instance; initView, initData and
 * loadData then run once, so a page that registers on EventBus there is never registered twice.
 */
public abstract class BaseFragment extends Fragment {
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(provideContentViewId(), container, false);
            ButterKnife.bind(this, rootView);
            initView(rootView);
            initData();
            loadData();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    protected abstract int provideContentViewId();

    public void initView(View view) {
    }

    public void initData() {
    }

    protected abstract void loadData();
}
