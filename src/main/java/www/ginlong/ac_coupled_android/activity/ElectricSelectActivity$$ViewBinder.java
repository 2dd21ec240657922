/*
 * Connects ElectricSelectActivity's annotated fields to its layout's views and sends clicks on the
 * back and next buttons to onViewClieck. bind finds each required view by id and casts it into the
 * target field, and for those two buttons it also attaches a DebouncingOnClickListener. unbind
 * clears the six fields again.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class ElectricSelectActivity$$ViewBinder<T extends www.ginlong.ac_coupled_android.activity.ElectricSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
    target.view_title = view;
    // The activity's initListener later sets its own listener on this button, replacing this one.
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
    // The two radio buttons are bound without a listener here; their click handling is set in the
    // activity's initListener.
    view = finder.findRequiredView(source, R.id.radio_ct, "field 'radio_ct'");
    target.radio_ct = finder.castView(view, R.id.radio_ct, "field 'radio_ct'");
    view = finder.findRequiredView(source, R.id.radio_dianbiao, "field 'radio_dianbiao'");
    target.radio_dianbiao = finder.castView(view, R.id.radio_dianbiao, "field 'radio_dianbiao'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClieck'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClieck(p0);
        }
      });
  }

  /**
   * Clears exactly the six fields that bind assigned, leaving the listeners on the views.
   */
  @Override
  public void unbind(T target) {
    target.view_title = null;
    target.btn_back = null;
    target.tv_title = null;
    target.radio_ct = null;
    target.radio_dianbiao = null;
    target.btn_next = null;
  }
}
