/*
 * Wires the views of the set-time screen to the fields of a SetTimeActivity and routes clicks on
 * four of them to its onViewClieck handler. bind must run once the layout is in place, before the
 * activity reads its fields, and unbind clears the same nine fields afterwards.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class SetTimeActivity$$ViewBinder<T extends www.ginlong.ac_coupled_android.activity.SetTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view_title is stored as a plain View, so no cast is made. findRequiredView fails with the
    // quoted description if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
    target.view_title = view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap reaches onViewClieck once. The handler receives the clicked view so it can branch on its
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClieck(p0);
        }
      });
    // castView casts the found view to the declared type of the field, here TextView, and reports
    // the quoted field name if the cast fails.
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.tv_date = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'");
    target.tv_time = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.btn_calibration, "field 'btn_calibration' and method 'onViewClieck'");
    target.btn_calibration = finder.castView(view, R.id.btn_calibration, "field 'btn_calibration'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClieck(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re_time, "field 're_time' and method 'onViewClieck'");
    target.re_time = finder.castView(view, R.id.re_time, "field 're_time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClieck(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.re_date, "field 're_date' and method 'onViewClieck'");
    target.re_date = finder.castView(view, R.id.re_date, "field 're_date'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClieck(p0);
        }
      });
    target.tv_sys_time = finder.castView(finder.findRequiredView(source, R.id.tv_sys_time, "field 'tv_sys_time'"), R.id.tv_sys_time, "field 'tv_sys_time'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity stop holding the views; any field read after unbind is
    // null.
    target.view_title = null;
    target.btn_back = null;
    target.tv_title = null;
    target.tv_date = null;
    target.tv_time = null;
    target.btn_calibration = null;
    target.re_time = null;
    target.re_date = null;
    target.tv_sys_time = null;
  }
}
