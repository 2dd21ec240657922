/*
 * Binds the views of WIFIConnectActivity's layout to its fields through ButterKnife and sends
 * clicks on btn_back to onViewClieck; unbind clears the same fields, so the activity stops holding
 * the views.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class WIFIConnectActivity$$ViewBinder<T extends WIFIConnectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, using the given description, when the id is not in the inflated
        // layout, so every id listed here must exist there.
        target.view_title = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
        target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back calls
        // onViewClieck once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClieck(clickedView);
            }
        });
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_right_login = finder.castView(finder.findRequiredView(source, R.id.tv_right_login, "field 'tv_right_login'"), R.id.tv_right_login, "field 'tv_right_login'");
        target.recy_wifi_concent = finder.castView(finder.findRequiredView(source, R.id.recy_wifi_concent, "field 'recy_wifi_concent'"), R.id.recy_wifi_concent, "field 'recy_wifi_concent'");
    }

    @Override
    public void unbind(T target) {
        // Clears each field that bind set.
        target.view_title = null;
        target.btn_back = null;
        target.tv_title = null;
        target.tv_right_login = null;
        target.recy_wifi_concent = null;
    }
}
