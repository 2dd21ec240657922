/*
 * Connects the activity's layout to its fields and its click handler. bind looks up each id in
 * source, checks the view against the field's declared type and stores it on target. For the eight
 * clickable ids it also attaches a debouncing listener that forwards to target.onViewClieck.
 * unbind sets the same fields back to null, so the activity must not touch them after it runs.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

/**
 * Bounding T by DisChargeTimeActivity lets bind and unbind assign its view fields directly; this
 * works only because those fields are not private and this class is in the same package.
 */
public class DisChargeTimeActivity$$ViewBinder<T extends www.ginlong.ac_coupled_android.activity.DisChargeTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup
    // and before view is reassigned, so the order within each pair of statements matters.
    View view;
    // findRequiredView raises an error instead of returning null when the id is absent, and the
    // quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
    // view_title is declared as a plain View, so it is stored without castView.
    target.view_title = view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
    // castView checks the found view against the field's type, Button here, and reports a mismatch
    // under the given field name instead of failing later with a bare ClassCastException.
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // run once more, so a fast double tap reaches onViewClieck only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method calls the same onViewClieck, which tells the cases apart
        // by the clicked view's id.
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ln_all, "field 'ln_all'");
    target.ln_all = finder.castView(view, R.id.ln_all, "field 'ln_all'");
    view = finder.findRequiredView(source, R.id.switch_cf, "field 'switch_cf'");
    target.switch_cf = finder.castView(view, R.id.switch_cf, "field 'switch_cf'");
    view = finder.findRequiredView(source, R.id.tv_chong_qi, "field 'tv_chong_qi'");
    target.tv_chong_qi = finder.castView(view, R.id.tv_chong_qi, "field 'tv_chong_qi'");
    view = finder.findRequiredView(source, R.id.tv_chong_end, "field 'tv_chong_end'");
    target.tv_chong_end = finder.castView(view, R.id.tv_chong_end, "field 'tv_chong_end'");
    view = finder.findRequiredView(source, R.id.tv_fang_qi, "field 'tv_fang_qi'");
    target.tv_fang_qi = finder.castView(view, R.id.tv_fang_qi, "field 'tv_fang_qi'");
    view = finder.findRequiredView(source, R.id.tv_fang_end, "field 'tv_fang_end'");
    target.tv_fang_end = finder.castView(view, R.id.tv_fang_end, "field 'tv_fang_end'");
    // When a view also has a click handler, the description names both the field and the method
    // for the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.re_chong_end, "field 're_chong_end' and method 'onViewClieck'");
    target.re_chong_end = finder.castView(view, R.id.re_chong_end, "field 're_chong_end'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_chong_qi, "field 're_chong_qi' and method 'onViewClieck'");
    target.re_chong_qi = finder.castView(view, R.id.re_chong_qi, "field 're_chong_qi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_fang_qi, "field 're_fang_qi' and method 'onViewClieck'");
    target.re_fang_qi = finder.castView(view, R.id.re_fang_qi, "field 're_fang_qi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_fang_end, "field 're_fang_end' and method 'onViewClieck'");
    target.re_fang_end = finder.castView(view, R.id.re_fang_end, "field 're_fang_end'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_chong_set, "field 're_chong_set' and method 'onViewClieck'");
    target.re_chong_set = finder.castView(view, R.id.re_chong_set, "field 're_chong_set'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    // tv_chong_set gets no listener; only re_chong_set, bound just above, forwards clicks.
    view = finder.findRequiredView(source, R.id.tv_chong_set, "field 'tv_chong_set'");
    target.tv_chong_set = finder.castView(view, R.id.tv_chong_set, "field 'tv_chong_set'");
    view = finder.findRequiredView(source, R.id.re_fang_set, "field 're_fang_set' and method 'onViewClieck'");
    target.re_fang_set = finder.castView(view, R.id.re_fang_set, "field 're_fang_set'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fang_set, "field 'tv_fang_set'");
    target.tv_fang_set = finder.castView(view, R.id.tv_fang_set, "field 'tv_fang_set'");
    // The jiantou lookups run in the order 1, 2, 6, 3, 4, 7. Each lookup is independent, so the
    // order has no effect.
    view = finder.findRequiredView(source, R.id.jiantou1, "field 'jiantou1'");
    target.jiantou1 = finder.castView(view, R.id.jiantou1, "field 'jiantou1'");
    view = finder.findRequiredView(source, R.id.jiantou2, "field 'jiantou2'");
    target.jiantou2 = finder.castView(view, R.id.jiantou2, "field 'jiantou2'");
    view = finder.findRequiredView(source, R.id.jiantou6, "field 'jiantou6'");
    target.jiantou6 = finder.castView(view, R.id.jiantou6, "field 'jiantou6'");
    view = finder.findRequiredView(source, R.id.jiantou3, "field 'jiantou3'");
    target.jiantou3 = finder.castView(view, R.id.jiantou3, "field 'jiantou3'");
    view = finder.findRequiredView(source, R.id.jiantou4, "field 'jiantou4'");
    target.jiantou4 = finder.castView(view, R.id.jiantou4, "field 'jiantou4'");
    view = finder.findRequiredView(source, R.id.jiantou7, "field 'jiantou7'");
    target.jiantou7 = finder.castView(view, R.id.jiantou7, "field 'jiantou7'");
    view = finder.findRequiredView(source, R.id.tv_dingshi1, "field 'tv_dingshi1'");
    target.tv_dingshi1 = finder.castView(view, R.id.tv_dingshi1, "field 'tv_dingshi1'");
    view = finder.findRequiredView(source, R.id.tv_dingshi2, "field 'tv_dingshi2'");
    target.tv_dingshi2 = finder.castView(view, R.id.tv_dingshi2, "field 'tv_dingshi2'");
    // tv_title_right is the last clickable view; in the activity, its click sends the whole
    // schedule through sendInfo.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onViewClieck'");
    target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
  }

  /**
   * unbind drops every view reference that bind stored. The click listeners stay on the views
   * themselves and still hold target.
   */
  @Override
  public void unbind(T target) {
    target.view_title = null;
    target.btn_back = null;
    target.tv_title = null;
    target.ln_all = null;
    target.switch_cf = null;
    target.tv_chong_qi = null;
    target.tv_chong_end = null;
    target.tv_fang_qi = null;
    target.tv_fang_end = null;
    target.re_chong_end = null;
    target.re_chong_qi = null;
    target.re_fang_qi = null;
    target.re_fang_end = null;
    target.re_chong_set = null;
    target.tv_chong_set = null;
    target.re_fang_set = null;
    target.tv_fang_set = null;
    target.jiantou1 = null;
    target.jiantou2 = null;
    target.jiantou6 = null;
    target.jiantou3 = null;
    target.jiantou4 = null;
    target.jiantou7 = null;
    target.tv_dingshi1 = null;
    target.tv_dingshi2 = null;
    target.tv_title_right = null;
  }
}
