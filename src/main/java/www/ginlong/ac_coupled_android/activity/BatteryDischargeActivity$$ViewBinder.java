/*
 * Binds the views of BatteryDischargeActivity after its layout is inflated, and releases them
 * afterwards. bind looks up ten views by id and stores each one in the matching field of the
 * target. Four of those views, the back button and three rows, also get a click listener that
 * forwards to the target's onViewClieck. unbind clears the same ten fields, so it pairs with an
 * earlier bind on the same target.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class BatteryDischargeActivity$$ViewBinder<T extends BatteryDischargeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted description when an id is absent from source.
     * castView converts the found View to the field's declared type. A layout that lacks one of
     * these ids, or declares a different widget class for one, therefore breaks binding here.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.view_title = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
        target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
        // The debouncing listener drops a click that arrives before the previous click has been
        // handled, so a quick double tap does not open a dialog twice or finish the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClieck(p0);
            }
        });
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.re_chongfang_fangxiang, "field 're_chongfang_fangxiang' and method 'onViewClieck'");
        target.re_chongfang_fangxiang = finder.castView(view, R.id.re_chongfang_fangxiang, "field 're_chongfang_fangxiang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClieck(p0);
            }
        });
        target.tv_kaiguan = finder.castView(finder.findRequiredView(source, R.id.tv_kaiguan, "field 'tv_kaiguan'"), R.id.tv_kaiguan, "field 'tv_kaiguan'");
        target.switch_shineng = finder.castView(finder.findRequiredView(source, R.id.switch_shineng, "field 'switch_shineng'"), R.id.switch_shineng, "field 'switch_shineng'");
        target.tv_chong_max = finder.castView(finder.findRequiredView(source, R.id.tv_chong_max, "field 'tv_chong_max'"), R.id.tv_chong_max, "field 'tv_chong_max'");
        target.tv_fang_max = finder.castView(finder.findRequiredView(source, R.id.tv_fang_max, "field 'tv_fang_max'"), R.id.tv_fang_max, "field 'tv_fang_max'");
        view = finder.findRequiredView(source, R.id.re_chong_max, "field 're_chong_max' and method 'onViewClieck'");
        target.re_chong_max = finder.castView(view, R.id.re_chong_max, "field 're_chong_max'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClieck(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.re_fang_max, "field 're_fang_max' and method 'onViewClieck'");
        target.re_fang_max = finder.castView(view, R.id.re_fang_max, "field 're_fang_max'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClieck(p0);
            }
        });
    }

    /**
     * Nulls every field that bind assigned, so the activity no longer holds the views. The click
     * listeners set in bind stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.view_title = null;
        target.btn_back = null;
        target.tv_title = null;
        target.re_chongfang_fangxiang = null;
        target.tv_kaiguan = null;
        target.switch_shineng = null;
        target.tv_chong_max = null;
        target.tv_fang_max = null;
        target.re_chong_max = null;
        target.re_fang_max = null;
    }
}
