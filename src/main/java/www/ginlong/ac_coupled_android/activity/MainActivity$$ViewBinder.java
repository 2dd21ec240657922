/*
 * Binds MainActivity's six layout views. bind finds each required view by id in source, casts it
 * to the field's type and assigns it; view_title stays a plain View. unbind nulls the same six
 * fields. No click listeners are attached here, because MainActivity installs its tab listeners
 * itself.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;

import www.ginlong.ac_coupled_android.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the field name in its message, rather than
        // leaving a null field for later code.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
        target.view_title = view;
        view = finder.findRequiredView(source, R.id.app_main_home, "field 'app_main_home'");
        target.app_main_home = finder.castView(view, R.id.app_main_home, "field 'app_main_home'");
        view = finder.findRequiredView(source, R.id.app_main_info, "field 'app_main_info'");
        target.app_main_info = finder.castView(view, R.id.app_main_info, "field 'app_main_info'");
        view = finder.findRequiredView(source, R.id.app_main_set, "field 'app_main_set'");
        target.app_main_set = finder.castView(view, R.id.app_main_set, "field 'app_main_set'");
        view = finder.findRequiredView(source, R.id.app_main_my, "field 'app_main_my'");
        target.app_main_my = finder.castView(view, R.id.app_main_my, "field 'app_main_my'");
    }

    @Override public void unbind(T target) {
        target.viewpager = null;
        target.view_title = null;
        target.app_main_home = null;
        target.app_main_info = null;
        target.app_main_set = null;
        target.app_main_my = null;
    }
}
