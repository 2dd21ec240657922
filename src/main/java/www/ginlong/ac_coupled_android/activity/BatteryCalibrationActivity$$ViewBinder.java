/*
 * Attaches BatteryCalibrationActivity's seventeen annotated fields (title bar, back button, seven
 * value TextViews and seven RelativeLayout rows) to views in its layout, and routes taps on the
 * back button and every row to the one onViewClieck, which tells them apart by view id. unbind
 * clears all seventeen fields; every lookup is required, so a missing id stops bind.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class BatteryCalibrationActivity$$ViewBinder<T extends BatteryCalibrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each clickable view gets its listener straight after its field is assigned, while this local
    // still refers to it; the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
    target.view_title = finder.castView(view, R.id.view_title, "field 'view_title'");
    // The description string only names the field and method in the error raised when the id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    // A debounced listener drops a repeat tap that lands before the first is handled, so back and
    // the rows ignore quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The seven value TextViews get no listener; values are changed through the rows bound below
    // and shown again when Event fills these fields.
    view = finder.findRequiredView(source, R.id.tv_zong, "field 'tv_zong'");
    target.tv_zong = finder.castView(view, R.id.tv_zong, "field 'tv_zong'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.tv_yes, "field 'tv_yes'");
    target.tv_yes = finder.castView(view, R.id.tv_yes, "field 'tv_yes'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.tv_yes_month, "field 'tv_yes_month'");
    target.tv_yes_month = finder.castView(view, R.id.tv_yes_month, "field 'tv_yes_month'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view = finder.findRequiredView(source, R.id.tv_yes_year, "field 'tv_yes_year'");
    target.tv_yes_year = finder.castView(view, R.id.tv_yes_year, "field 'tv_yes_year'");
    // Every row gets its own listener instance, yet all delegate to onViewClieck with the tapped
    // view, whose id selects the popup label and write type.
    view = finder.findRequiredView(source, R.id.re_zong, "field 're_zong' and method 'onViewClieck'");
    target.re_zong = finder.castView(view, R.id.re_zong, "field 're_zong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_day, "field 're_day' and method 'onViewClieck'");
    target.re_day = finder.castView(view, R.id.re_day, "field 're_day'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    // A row's id must also appear in onViewClieck's switch, or its tap reaches the method and does
    // nothing.
    view = finder.findRequiredView(source, R.id.re_yes, "field 're_yes' and method 'onViewClieck'");
    target.re_yes = finder.castView(view, R.id.re_yes, "field 're_yes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_month, "field 're_month' and method 'onViewClieck'");
    target.re_month = finder.castView(view, R.id.re_month, "field 're_month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_yes_month, "field 're_yes_month' and method 'onViewClieck'");
    target.re_yes_month = finder.castView(view, R.id.re_yes_month, "field 're_yes_month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_year, "field 're_year' and method 'onViewClieck'");
    target.re_year = finder.castView(view, R.id.re_year, "field 're_year'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    // Last lookup; from here on every field that onViewClieck, Event and initView read is set.
    view = finder.findRequiredView(source, R.id.re_yes_year, "field 're_yes_year' and method 'onViewClieck'");
    target.re_yes_year = finder.castView(view, R.id.re_yes_year, "field 're_yes_year'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Fields are nulled in the same order bind set them; the listeners stay on the views, so only
    // the field references go.
    target.view_title = null;
    target.btn_back = null;
    target.tv_title = null;
    target.tv_zong = null;
    target.tv_day = null;
    target.tv_yes = null;
    target.tv_month = null;
    target.tv_yes_month = null;
    target.tv_year = null;
    target.tv_yes_year = null;
    target.re_zong = null;
    target.re_day = null;
    target.re_yes = null;
    target.re_month = null;
    target.re_yes_month = null;
    target.re_year = null;
    target.re_yes_year = null;
  }
}
