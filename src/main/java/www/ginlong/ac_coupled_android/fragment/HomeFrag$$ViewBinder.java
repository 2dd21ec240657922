/*
 * Binds and releases HomeFrag's eight view fields: bind looks up each view by its id in source and
 * casts it to the field's type, and unbind sets the same fields back to null so the fragment holds
 * no views afterwards.
 */
package www.ginlong.ac_coupled_android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import www.ginlong.ac_coupled_android.R;

public class HomeFrag$$ViewBinder<T extends HomeFrag> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, using the quoted field description in its message, when the
        // layout lacks the id, so every one of these ids must exist in the layout passed as
        // source.
        View view;
        view = finder.findRequiredView(source, R.id.re_anima, "field 're_anima'");
        target.re_anima = finder.castView(view, R.id.re_anima, "field 're_anima'");
        view = finder.findRequiredView(source, R.id.re_alarm, "field 're_alarm'");
        target.re_alarm = finder.castView(view, R.id.re_alarm, "field 're_alarm'");
        view = finder.findRequiredView(source, R.id.tv_plfz, "field 'tv_plfz'");
        target.tv_plfz = finder.castView(view, R.id.tv_plfz, "field 'tv_plfz'");
        view = finder.findRequiredView(source, R.id.tv_battery, "field 'tv_battery'");
        target.tv_battery = finder.castView(view, R.id.tv_battery, "field 'tv_battery'");
        view = finder.findRequiredView(source, R.id.tv_dianwang, "field 'tv_dianwang'");
        target.tv_dianwang = finder.castView(view, R.id.tv_dianwang, "field 'tv_dianwang'");
        view = finder.findRequiredView(source, R.id.swipeRefreshlayout_home, "field 'swipeRefreshlayout_home'");
        target.swipeRefreshlayout_home = finder.castView(view, R.id.swipeRefreshlayout_home, "field 'swipeRefreshlayout_home'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    }

    @Override
    public void unbind(T target) {
        target.re_anima = null;
        target.re_alarm = null;
        target.tv_plfz = null;
        target.tv_battery = null;
        target.tv_dianwang = null;
        target.swipeRefreshlayout_home = null;
        target.tv_num = null;
        target.tv_title = null;
    }
}
