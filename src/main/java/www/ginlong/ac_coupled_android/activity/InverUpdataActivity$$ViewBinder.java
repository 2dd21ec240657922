/*
 * Connects an InverUpdataActivity to the views of its layout. bind looks up each required view by
 * resource id in source, casts it to the field's declared type and stores it on the target. For
 * btn_back, ln_shengji, ln_gujian and re_achieve_gujian it also attaches a debounced click
 * listener that forwards to the target's onViewClieck. unbind clears every reference bind set.
 * bind needs the inflated layout in source, and the activity's bound fields must stay non-private
 * so these direct assignments compile.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class InverUpdataActivity$$ViewBinder<T extends InverUpdataActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: if an id is absent from source, findRequiredView fails with an
     * error whose text names the field (and handler) instead of leaving the field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
        // view_title is declared as a plain View, so it is stored without a cast.
        target.view_title = view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
        target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap does not run onViewClieck twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClieck(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.ln_shengji, "field 'ln_shengji' and method 'onViewClieck'");
        target.ln_shengji = finder.castView(view, R.id.ln_shengji, "field 'ln_shengji'");
        // Same handler as btn_back; onViewClieck tells the views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClieck(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ln_gujian, "field 'ln_gujian' and method 'onViewClieck'");
        target.ln_gujian = finder.castView(view, R.id.ln_gujian, "field 'ln_gujian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClieck(p0);
            }
        });
        // From here on, the views get no listener; the activity only shows, hides or restyles
        // them.
        view = finder.findRequiredView(source, R.id.ln_updata, "field 'ln_updata'");
        target.ln_updata = finder.castView(view, R.id.ln_updata, "field 'ln_updata'");
        view = finder.findRequiredView(source, R.id.ln_gujian_list, "field 'ln_gujian_list'");
        target.ln_gujian_list = finder.castView(view, R.id.ln_gujian_list, "field 'ln_gujian_list'");
        view = finder.findRequiredView(source, R.id.tv_shengji, "field 'tv_shengji'");
        target.tv_shengji = finder.castView(view, R.id.tv_shengji, "field 'tv_shengji'");
        view = finder.findRequiredView(source, R.id.tv_line1, "field 'tv_line1'");
        target.tv_line1 = finder.castView(view, R.id.tv_line1, "field 'tv_line1'");
        view = finder.findRequiredView(source, R.id.tv_gujian, "field 'tv_gujian'");
        target.tv_gujian = finder.castView(view, R.id.tv_gujian, "field 'tv_gujian'");
        view = finder.findRequiredView(source, R.id.tv_line2, "field 'tv_line2'");
        target.tv_line2 = finder.castView(view, R.id.tv_line2, "field 'tv_line2'");
        view = finder.findRequiredView(source, R.id.re_achieve_gujian, "field 're_achieve_gujian' and method 'onViewClieck'");
        target.re_achieve_gujian = finder.castView(view, R.id.re_achieve_gujian, "field 're_achieve_gujian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClieck(p0);
            }
        });
    }

    /**
     * Nulls each of the twelve fields bind set, in the same order; a field added to bind needs a
     * matching line here.
     */
    @Override public void unbind(T target) {
        target.view_title = null;
        target.btn_back = null;
        target.tv_title = null;
        target.ln_shengji = null;
        target.ln_gujian = null;
        target.ln_updata = null;
        target.ln_gujian_list = null;
        target.tv_shengji = null;
        target.tv_line1 = null;
        target.tv_gujian = null;
        target.tv_line2 = null;
        target.re_achieve_gujian = null;
    }
}
