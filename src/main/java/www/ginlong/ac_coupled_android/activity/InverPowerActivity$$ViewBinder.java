/*
 * Looks up InverPowerActivity's ten annotated views by id in source, casts each to its field's
 * type and stores it on target. unbind sets the same ten fields back to null.
 */
package www.ginlong.ac_coupled_android.activity;

import butterknife.ButterKnife;

import www.ginlong.ac_coupled_android.R;

public class InverPowerActivity$$ViewBinder<T extends InverPowerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // view_title needs no cast because it is a plain View. Every lookup is required, so a
        // layout missing one of these ids fails with the quoted description.
        target.view_title = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
        // No listener is set here. The back button gets its click handler in the activity's
        // initListener instead.
        target.btn_back = finder.castView(finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'"), R.id.btn_back, "field 'btn_back'");
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_inver_zong = finder.castView(finder.findRequiredView(source, R.id.tv_inver_zong, "field 'tv_inver_zong'"), R.id.tv_inver_zong, "field 'tv_inver_zong'");
        target.tv_now_month = finder.castView(finder.findRequiredView(source, R.id.tv_now_month, "field 'tv_now_month'"), R.id.tv_now_month, "field 'tv_now_month'");
        target.tv_last_month = finder.castView(finder.findRequiredView(source, R.id.tv_last_month, "field 'tv_last_month'"), R.id.tv_last_month, "field 'tv_last_month'");
        target.tv_day = finder.castView(finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'"), R.id.tv_day, "field 'tv_day'");
        target.tv_yesterday = finder.castView(finder.findRequiredView(source, R.id.tv_yesterday, "field 'tv_yesterday'"), R.id.tv_yesterday, "field 'tv_yesterday'");
        target.tv_year = finder.castView(finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'"), R.id.tv_year, "field 'tv_year'");
        target.tv_last_year = finder.castView(finder.findRequiredView(source, R.id.tv_last_year, "field 'tv_last_year'"), R.id.tv_last_year, "field 'tv_last_year'");
    }

    @Override
    public void unbind(T target) {
        target.view_title = null;
        target.btn_back = null;
        target.tv_title = null;
        target.tv_inver_zong = null;
        target.tv_now_month = null;
        target.tv_last_month = null;
        target.tv_day = null;
        target.tv_yesterday = null;
        target.tv_year = null;
        target.tv_last_year = null;
    }
}
