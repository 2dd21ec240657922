/*
 * Binds OpenSetActivity's annotated view fields to views found in the given source by resource id,
 * and routes clicks on btn_back, re_data and re_time to its onViewClieck method. bind must run
 * before the activity reads any bound field, and unbind clears every field that bind set.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class OpenSetActivity$$ViewBinder<T extends OpenSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description is used in that
    // error message. No cast is made here because view_title is declared as a plain View.
    view = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
    target.view_title = view;
    // Each of the three clickable views gets a DebouncingOnClickListener, which drops rapid repeat
    // clicks and forwards the clicked view to onViewClieck.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view = finder.findRequiredView(source, R.id.re_data, "field 're_data' and method 'onViewClieck'");
    target.re_data = finder.castView(view, R.id.re_data, "field 're_data'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_time, "field 're_time' and method 'onViewClieck'");
    target.re_time = finder.castView(view, R.id.re_time, "field 're_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
  }

  /**
   * Nulls the same eight fields that bind assigned, so the activity no longer holds references to
   * the views.
   */
  @Override public void unbind(T target) {
    target.view_title = null;
    target.btn_back = null;
    target.tv_title = null;
    target.btn_ok = null;
    target.re_data = null;
    target.re_time = null;
    target.tv_time = null;
    target.tv_date = null;
  }
}
