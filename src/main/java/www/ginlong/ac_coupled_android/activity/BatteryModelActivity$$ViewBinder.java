/*
 * Connects the views of a BatteryModelActivity layout to its fields and sends taps on the back,
 * next and custom-battery views to the activity's onViewClieck handler. bind looks up each view by
 * resource id through the ButterKnife finder, casts it to the field's type and stores it on the
 * target. unbind later nulls all seven of those fields, so the activity no longer holds the views.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class BatteryModelActivity$$ViewBinder<T extends BatteryModelActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.view_title = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
    // Each clickable view is looked up once and then reused for both the cast field and the click
    // listener. The description string names the field and the method for the error raised when a
    // required view is missing.
    View view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    // The debouncing listener drops rapid repeated taps before doClick forwards the view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v) {
        target.onViewClieck(v);
      }
    });
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.batListView = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'batListView'"), R.id.listview, "field 'batListView'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClieck'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v) {
        target.onViewClieck(v);
      }
    });
    view = finder.findRequiredView(source, R.id.re_zidingyi, "field 're_zidingyi' and method 'onViewClieck'");
    target.re_zidingyi = finder.castView(view, R.id.re_zidingyi, "field 're_zidingyi'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v) {
        target.onViewClieck(v);
      }
    });
    target.radio_button = finder.castView(finder.findRequiredView(source, R.id.radio_button, "field 'radio_button'"), R.id.radio_button, "field 'radio_button'");
  }

  /**
   * This must mirror bind: any field added there also has to be nulled here.
   */
  public void unbind(T target)
  {
    target.view_title = null;
    target.btn_back = null;
    target.tv_title = null;
    target.batListView = null;
    target.btn_next = null;
    target.re_zidingyi = null;
    target.radio_button = null;
  }
}
