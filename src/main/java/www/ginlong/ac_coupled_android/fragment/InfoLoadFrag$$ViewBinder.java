/*
 * Connects each view field of InfoLoadFrag to its layout view. bind looks up every id in source
 * through finder and casts the found view into the matching field, and unbind sets those same
 * seven fields back to null.
 */
package www.ginlong.ac_coupled_android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import www.ginlong.ac_coupled_android.R;

public class InfoLoadFrag$$ViewBinder<T extends InfoLoadFrag> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is given a description string naming the field, so a view missing from the
        // layout is reported by that name. The one view local is reused for every lookup, and each
        // castView call repeats the id and description of the lookup just before it.
        view = finder.findRequiredView(source, R.id.tv_family_power, "field 'tv_family_power'");
        target.tv_family_power = finder.castView(view, R.id.tv_family_power, "field 'tv_family_power'");
        view = finder.findRequiredView(source, R.id.tv_family_zongpower, "field 'tv_family_zongpower'");
        target.tv_family_zongpower = finder.castView(view, R.id.tv_family_zongpower, "field 'tv_family_zongpower'");
        view = finder.findRequiredView(source, R.id.tv_day_power, "field 'tv_day_power'");
        target.tv_day_power = finder.castView(view, R.id.tv_day_power, "field 'tv_day_power'");
        view = finder.findRequiredView(source, R.id.tv_yes_power, "field 'tv_yes_power'");
        target.tv_yes_power = finder.castView(view, R.id.tv_yes_power, "field 'tv_yes_power'");
        view = finder.findRequiredView(source, R.id.tv_load_power, "field 'tv_load_power'");
        target.tv_load_power = finder.castView(view, R.id.tv_load_power, "field 'tv_load_power'");
        view = finder.findRequiredView(source, R.id.tv_load_dianliang, "field 'tv_load_dianliang'");
        target.tv_load_dianliang = finder.castView(view, R.id.tv_load_dianliang, "field 'tv_load_dianliang'");
        view = finder.findRequiredView(source, R.id.swipeRefreshlayout_load, "field 'swipeRefreshlayout_load'");
        target.swipeRefreshlayout_load = finder.castView(view, R.id.swipeRefreshlayout_load, "field 'swipeRefreshlayout_load'");
    }

    @Override
    public void unbind(T target) {
        // unbind drops the references that bind stored, so these fields must not be read again
        // until bind runs once more.
        target.tv_family_power = null;
        target.tv_family_zongpower = null;
        target.tv_day_power = null;
        target.tv_yes_power = null;
        target.tv_load_power = null;
        target.tv_load_dianliang = null;
        target.swipeRefreshlayout_load = null;
    }
}
