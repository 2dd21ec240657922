/*
 * Binds the views of CustomizeBatteryActivity's layout to the activity's fields, and connects its
 * two clickable title views to onViewClieck. bind has to run after the layout exists, because it
 * looks up each id in source. unbind clears the same twelve fields, so the activity stops holding
 * on to the view tree.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class CustomizeBatteryActivity$$ViewBinder<T extends CustomizeBatteryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same view variable is reused for each lookup, so one reference is first cast into the
    // field and then given its click listener.
    View view;
    // view_title is declared as a plain View, so it is assigned straight from findRequiredView
    // with no castView step.
    target.view_title = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
    // findRequiredView raises an error quoting this description when the id is absent from the
    // layout, so every view bound here must exist in it.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    // btn_back and tv_title_right both forward to onViewClieck, which tells them apart by view id.
    // The debouncing listener drops further clicks while one is still being delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onViewClieck'");
    target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_guochong_soc, "field 'edit_guochong_soc'");
    target.edit_guochong_soc = finder.castView(view, R.id.edit_guochong_soc, "field 'edit_guochong_soc'");
    view = finder.findRequiredView(source, R.id.edit_guoya, "field 'edit_guoya'");
    target.edit_guoya = finder.castView(view, R.id.edit_guoya, "field 'edit_guoya'");
    view = finder.findRequiredView(source, R.id.edit_max_fangdian, "field 'edit_max_fangdian'");
    target.edit_max_fangdian = finder.castView(view, R.id.edit_max_fangdian, "field 'edit_max_fangdian'");
    view = finder.findRequiredView(source, R.id.edit_max_chongdian, "field 'edit_max_chongdian'");
    target.edit_max_chongdian = finder.castView(view, R.id.edit_max_chongdian, "field 'edit_max_chongdian'");
    view = finder.findRequiredView(source, R.id.edit_chong_menxian, "field 'edit_chong_menxian'");
    target.edit_chong_menxian = finder.castView(view, R.id.edit_chong_menxian, "field 'edit_chong_menxian'");
    view = finder.findRequiredView(source, R.id.edit_fang_menxian, "field 'edit_fang_menxian'");
    target.edit_fang_menxian = finder.castView(view, R.id.edit_fang_menxian, "field 'edit_fang_menxian'");
    view = finder.findRequiredView(source, R.id.edit_fuchong_menxian, "field 'edit_fuchong_menxian'");
    target.edit_fuchong_menxian = finder.castView(view, R.id.edit_fuchong_menxian, "field 'edit_fuchong_menxian'");
    view = finder.findRequiredView(source, R.id.edit_junchong_menxian, "field 'edit_junchong_menxian'");
    target.edit_junchong_menxian = finder.castView(view, R.id.edit_junchong_menxian, "field 'edit_junchong_menxian'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, in the same order. Adding or removing a bound field
    // therefore means changing both methods.
    target.view_title = null;
    target.btn_back = null;
    target.tv_title = null;
    target.tv_title_right = null;
    target.edit_guochong_soc = null;
    target.edit_guoya = null;
    target.edit_max_fangdian = null;
    target.edit_max_chongdian = null;
    target.edit_chong_menxian = null;
    target.edit_fang_menxian = null;
    target.edit_fuchong_menxian = null;
    target.edit_junchong_menxian = null;
  }
}
