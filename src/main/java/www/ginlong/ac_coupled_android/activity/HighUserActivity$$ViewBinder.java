/*
 * Connects HighUserActivity's annotated fields to the views of its layout and routes taps on six
 * of them to the activity's onViewClieck method. bind looks up each view by id in source through
 * the Finder, casts it to the field's type and stores it on target. unbind clears the same
 * thirteen fields to null. bind has to run after the layout is in place, because every lookup here
 * is required.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class HighUserActivity$$ViewBinder<T extends HighUserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view_title is kept as a plain View, so unlike the other fields it skips castView.
        target.view_title = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
        View view;
        // The local view is reused for each clickable row: it is looked up once, cast into the
        // field, and then given a listener. The description string only feeds the error raised
        // when the id is missing, and here it names both the field and the click method.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
        target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
        // DebouncingOnClickListener hands a tap to doClick and suppresses repeat taps in quick
        // succession, so a double tap does not open two screens or two popups. Every listener in
        // this method forwards the clicked view to the same onViewClieck, which tells the rows
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClieck(v);
            }
        });
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.re_bat_chongfang, "field 're_bat_chongfang' and method 'onViewClieck'");
        target.re_bat_chongfang = finder.castView(view, R.id.re_bat_chongfang, "field 're_bat_chongfang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClieck(v);
            }
        });
        view = finder.findRequiredView(source, R.id.re_loudian_project, "field 're_loudian_project' and method 'onViewClieck'");
        target.re_loudian_project = finder.castView(view, R.id.re_loudian_project, "field 're_loudian_project'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClieck(v);
            }
        });
        view = finder.findRequiredView(source, R.id.re_jueyuan_project, "field 're_jueyuan_project' and method 'onViewClieck'");
        target.re_jueyuan_project = finder.castView(view, R.id.re_jueyuan_project, "field 're_jueyuan_project'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClieck(v);
            }
        });
        view = finder.findRequiredView(source, R.id.re_panglu, "field 're_panglu' and method 'onViewClieck'");
        target.re_panglu = finder.castView(view, R.id.re_panglu, "field 're_panglu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClieck(v);
            }
        });
        view = finder.findRequiredView(source, R.id.re_gongdian_pinlv, "field 're_gongdian_pinlv' and method 'onViewClieck'");
        target.re_gongdian_pinlv = finder.castView(view, R.id.re_gongdian_pinlv, "field 're_gongdian_pinlv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClieck(v);
            }
        });
        // These five text views only display values that the activity's Event handler writes, so
        // they get no listener.
        target.tv_lou = finder.castView(finder.findRequiredView(source, R.id.tv_lou, "field 'tv_lou'"), R.id.tv_lou, "field 'tv_lou'");
        target.tv_jueyuan = finder.castView(finder.findRequiredView(source, R.id.tv_jueyuan, "field 'tv_jueyuan'"), R.id.tv_jueyuan, "field 'tv_jueyuan'");
        target.tv_iv = finder.castView(finder.findRequiredView(source, R.id.tv_iv, "field 'tv_iv'"), R.id.tv_iv, "field 'tv_iv'");
        target.tv_pinlv = finder.castView(finder.findRequiredView(source, R.id.tv_pinlv, "field 'tv_pinlv'"), R.id.tv_pinlv, "field 'tv_pinlv'");
        target.tv_llc = finder.castView(finder.findRequiredView(source, R.id.tv_llc, "field 'tv_llc'"), R.id.tv_llc, "field 'tv_llc'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the thirteen fields bind set, so the activity no longer holds the views.
        // The click listeners stay attached to the views themselves.
        target.view_title = null;
        target.btn_back = null;
        target.tv_title = null;
        target.re_bat_chongfang = null;
        target.re_loudian_project = null;
        target.re_jueyuan_project = null;
        target.re_panglu = null;
        target.re_gongdian_pinlv = null;
        target.tv_lou = null;
        target.tv_jueyuan = null;
        target.tv_iv = null;
        target.tv_pinlv = null;
        target.tv_llc = null;
    }
}
