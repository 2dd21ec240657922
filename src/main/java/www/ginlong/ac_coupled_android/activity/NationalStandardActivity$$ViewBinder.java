/*
 * Wires NationalStandardActivity's views from its layout. bind looks up each required view by id,
 * casts it into the matching field of the target, and gives the back and next buttons a debouncing
 * click listener that forwards to the activity's onViewClieck. unbind nulls the same seven fields,
 * so the activity stops holding the views.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class NationalStandardActivity$$ViewBinder<T extends NationalStandardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.view_title = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
    // The back button is both stored in a field and given a listener, so its view is kept in a
    // local and not looked up twice; the failure text names both uses.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    // DebouncingOnClickListener passes the click to doClick, which hands the clicked view to
    // onViewClieck, so a single switch on the view id there handles both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listView'"), R.id.listview, "field 'listView'");
    target.re_zidingyi = finder.castView(finder.findRequiredView(source, R.id.re_zidingyi, "field 're_zidingyi'"), R.id.re_zidingyi, "field 're_zidingyi'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClieck'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    target.radio_but = finder.castView(finder.findRequiredView(source, R.id.radio_but, "field 'radio_but'"), R.id.radio_but, "field 'radio_but'");
  }

  @Override public void unbind(T target) {
    target.view_title = null;
    target.btn_back = null;
    target.tv_title = null;
    target.listView = null;
    target.re_zidingyi = null;
    target.btn_next = null;
    target.radio_but = null;
  }
}
