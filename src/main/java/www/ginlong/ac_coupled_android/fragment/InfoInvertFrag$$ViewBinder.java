/*
 * Binds the fragment's twelve view fields and three click handlers for ButterKnife. bind looks up
 * each required view by resource id in the given source, casts it to the field's type and stores
 * it on the target. unbind clears the same twelve fields. Three row layouts also take clicks: each
 * is looked up once into a shared local, so the same view gets both the field and a debouncing
 * listener that forwards to target.onViewClieck. bind must run before the fragment reads any of
 * these fields.
 */
package www.ginlong.ac_coupled_android.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class InfoInvertFrag$$ViewBinder<T extends InfoInvertFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error when the id is absent from source, and the quoted text names
   * the field (and method) in that error. castView then converts the view to the field's declared
   * type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tv_inver_pac = finder.castView(finder.findRequiredView(source, R.id.tv_inver_pac, "field 'tv_inver_pac'"), R.id.tv_inver_pac, "field 'tv_inver_pac'");
    target.re_now_power = finder.castView(finder.findRequiredView(source, R.id.re_now_power, "field 're_now_power'"), R.id.re_now_power, "field 're_now_power'");
    target.tv_ding_power = finder.castView(finder.findRequiredView(source, R.id.tv_ding_power, "field 'tv_ding_power'"), R.id.tv_ding_power, "field 'tv_ding_power'");
    target.tv_sn = finder.castView(finder.findRequiredView(source, R.id.tv_sn, "field 'tv_sn'"), R.id.tv_sn, "field 'tv_sn'");
    target.tv_version = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'"), R.id.tv_version, "field 'tv_version'");
    target.tv_inver_time = finder.castView(finder.findRequiredView(source, R.id.tv_inver_time, "field 'tv_inver_time'"), R.id.tv_inver_time, "field 'tv_inver_time'");
    target.tv_address = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'"), R.id.tv_address, "field 'tv_address'");
    target.tv_alarm_num = finder.castView(finder.findRequiredView(source, R.id.tv_alarm_num, "field 'tv_alarm_num'"), R.id.tv_alarm_num, "field 'tv_alarm_num'");
    // The looked-up view is kept in the local so the click listener can be attached to the same
    // instance after the cast. All three clickable rows share one handler, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.re_install, "field 're_install' and method 'onViewClieck'");
    target.re_install = finder.castView(view, R.id.re_install, "field 're_install'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    target.swipeRefreshlayout = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshlayout, "field 'swipeRefreshlayout'"), R.id.swipeRefreshlayout, "field 'swipeRefreshlayout'");
    view = finder.findRequiredView(source, R.id.re_inver_power, "field 're_inver_power' and method 'onViewClieck'");
    target.re_inver_power = finder.castView(view, R.id.re_inver_power, "field 're_inver_power'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_alarm, "field 're_alarm' and method 'onViewClieck'");
    target.re_alarm = finder.castView(view, R.id.re_alarm, "field 're_alarm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
  }

  /**
   * Only the field references are dropped here. The click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tv_inver_pac = null;
    target.re_now_power = null;
    target.tv_ding_power = null;
    target.tv_sn = null;
    target.tv_version = null;
    target.tv_inver_time = null;
    target.tv_address = null;
    target.tv_alarm_num = null;
    target.re_install = null;
    target.swipeRefreshlayout = null;
    target.re_inver_power = null;
    target.re_alarm = null;
  }
}
