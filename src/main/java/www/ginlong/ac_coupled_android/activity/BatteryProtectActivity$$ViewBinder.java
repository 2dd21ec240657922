/*
 * Connects BatteryProtectActivity's annotated fields to the views of its inflated layout and
 * routes their clicks to one handler. bind looks up each required view by id through the finder
 * and casts it into the target's field. For the back button and the four parameter rows, it also
 * attaches a DebouncingOnClickListener that forwards the clicked view to onViewClieck, which tells
 * them apart by id. unbind clears every field that bind set.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class BatteryProtectActivity$$ViewBinder<T extends www.ginlong.ac_coupled_android.activity.BatteryProtectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails for an id missing from the inflated layout, so the layout must
   * contain all eleven ids. The descriptive string only feeds the message of that failure.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
    target.view_title = view;
    // The variable view is reused: it first receives the found view and then gets the listener. So
    // the listener lands on the same view whose cast result goes into the field.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClieck(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.re_guoya, "field 're_guoya' and method 'onViewClieck'");
    target.re_guoya = finder.castView(view, R.id.re_guoya, "field 're_guoya'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClieck(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re_qianya, "field 're_qianya' and method 'onViewClieck'");
    target.re_qianya = finder.castView(view, R.id.re_qianya, "field 're_qianya'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClieck(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re_bat_fuchong, "field 're_bat_fuchong' and method 'onViewClieck'");
    target.re_bat_fuchong = finder.castView(view, R.id.re_bat_fuchong, "field 're_bat_fuchong'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClieck(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re_bat_juechong, "field 're_bat_juechong' and method 'onViewClieck'");
    target.re_bat_juechong = finder.castView(view, R.id.re_bat_juechong, "field 're_bat_juechong'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClieck(p0);
        }
      });
    // The four value labels get no listener; the activity only writes to them when a reading
    // arrives or a new value is sent.
    view = finder.findRequiredView(source, R.id.tv_guoya, "field 'tv_guoya'");
    target.tv_guoya = finder.castView(view, R.id.tv_guoya, "field 'tv_guoya'");
    view = finder.findRequiredView(source, R.id.tv_qianya, "field 'tv_qianya'");
    target.tv_qianya = finder.castView(view, R.id.tv_qianya, "field 'tv_qianya'");
    view = finder.findRequiredView(source, R.id.tv_fuchong, "field 'tv_fuchong'");
    target.tv_fuchong = finder.castView(view, R.id.tv_fuchong, "field 'tv_fuchong'");
    view = finder.findRequiredView(source, R.id.tv_junchong, "field 'tv_junchong'");
    target.tv_junchong = finder.castView(view, R.id.tv_junchong, "field 'tv_junchong'");
  }

  /**
   * Nulls the same eleven fields that bind assigned. The click listeners stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.view_title = null;
    target.btn_back = null;
    target.tv_title = null;
    target.re_guoya = null;
    target.re_qianya = null;
    target.re_bat_fuchong = null;
    target.re_bat_juechong = null;
    target.tv_guoya = null;
    target.tv_qianya = null;
    target.tv_fuchong = null;
    target.tv_junchong = null;
  }
}
