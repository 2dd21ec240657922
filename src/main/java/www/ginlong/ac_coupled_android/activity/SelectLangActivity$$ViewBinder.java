/*
 * Binds SelectLangActivity's title views, confirm button, two language rows and their check marks
 * to the activity's fields. Taps on the back button, the confirm button and both rows all go to
 * the single onViewClieck handler, and unbind nulls every field bind set.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class SelectLangActivity$$ViewBinder<T extends SelectLangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
    target.view_title = finder.castView(view, R.id.view_title, "field 'view_title'");
    // Four views share one handler, which tells them apart by view id, so each listener passes the
    // tapped view through unchanged.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    // Each debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_right_ok, "field 'tv_right_ok' and method 'onViewClieck'");
    target.tv_right_ok = finder.castView(view, R.id.tv_right_ok, "field 'tv_right_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_cn, "field 're_cn' and method 'onViewClieck'");
    target.re_cn = finder.castView(view, R.id.re_cn, "field 're_cn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_eng, "field 're_eng' and method 'onViewClieck'");
    target.re_eng = finder.castView(view, R.id.re_eng, "field 're_eng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    // The two check-mark images are bound without listeners; only their rows react to taps.
    view = finder.findRequiredView(source, R.id.img_cn, "field 'img_cn'");
    target.img_cn = finder.castView(view, R.id.img_cn, "field 'img_cn'");
    view = finder.findRequiredView(source, R.id.img_eng, "field 'img_eng'");
    target.img_eng = finder.castView(view, R.id.img_eng, "field 'img_eng'");
  }

  @Override
  public void unbind(T target) {
    // All eight fields are nulled, the four clickable ones included, so code that touches them
    // after unbind finds null views.
    target.view_title = null;
    target.btn_back = null;
    target.tv_title = null;
    target.tv_right_ok = null;
    target.re_cn = null;
    target.re_eng = null;
    target.img_cn = null;
    target.img_eng = null;
  }
}
