/*
 * Connects the battery screen's layout views to the fields of an InfoBatteryFrag or subclass, and
 * later drops them. bind looks up each id in the given source, casts the view to the field's type
 * and stores it on the target. unbind clears the same seventeen fields, so the views are no longer
 * held once the screen goes away.
 */
package www.ginlong.ac_coupled_android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import www.ginlong.ac_coupled_android.R;

/**
 * T lets one binder serve InfoBatteryFrag and any subclass, because every field it writes is
 * declared on InfoBatteryFrag.
 */
public class InfoBatteryFrag$$ViewBinder<T extends InfoBatteryFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field uses the same two steps: find the view by id in source, then cast it to the field's
   * declared type. The quoted text names the field in ButterKnife's error if the view is missing
   * or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is stored on the target right after it
    // is found.
    View view;
    // findRequiredView is the strict lookup, so a layout without this id stops binding instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_battery, "field 'tv_battery'");
    // castView infers the target type from the field, so the same call works for the TextView
    // fields and for the SwipeRefreshLayout.
    target.tv_battery = finder.castView(view, R.id.tv_battery, "field 'tv_battery'");
    view = finder.findRequiredView(source, R.id.tv_fang, "field 'tv_fang'");
    target.tv_fang = finder.castView(view, R.id.tv_fang, "field 'tv_fang'");
    view = finder.findRequiredView(source, R.id.tv_cf_util, "field 'tv_cf_util'");
    target.tv_cf_util = finder.castView(view, R.id.tv_cf_util, "field 'tv_cf_util'");
    view = finder.findRequiredView(source, R.id.tv_chong_day, "field 'tv_chong_day'");
    target.tv_chong_day = finder.castView(view, R.id.tv_chong_day, "field 'tv_chong_day'");
    view = finder.findRequiredView(source, R.id.tv_fang_day, "field 'tv_fang_day'");
    target.tv_fang_day = finder.castView(view, R.id.tv_fang_day, "field 'tv_fang_day'");
    view = finder.findRequiredView(source, R.id.tv_chong_yes, "field 'tv_chong_yes'");
    target.tv_chong_yes = finder.castView(view, R.id.tv_chong_yes, "field 'tv_chong_yes'");
    view = finder.findRequiredView(source, R.id.tv_fang_yes, "field 'tv_fang_yes'");
    target.tv_fang_yes = finder.castView(view, R.id.tv_fang_yes, "field 'tv_fang_yes'");
    view = finder.findRequiredView(source, R.id.tv_chong_lei, "field 'tv_chong_lei'");
    target.tv_chong_lei = finder.castView(view, R.id.tv_chong_lei, "field 'tv_chong_lei'");
    view = finder.findRequiredView(source, R.id.tv_fang_lei, "field 'tv_fang_lei'");
    target.tv_fang_lei = finder.castView(view, R.id.tv_fang_lei, "field 'tv_fang_lei'");
    view = finder.findRequiredView(source, R.id.tv_soc, "field 'tv_soc'");
    target.tv_soc = finder.castView(view, R.id.tv_soc, "field 'tv_soc'");
    view = finder.findRequiredView(source, R.id.tv_soh, "field 'tv_soh'");
    target.tv_soh = finder.castView(view, R.id.tv_soh, "field 'tv_soh'");
    view = finder.findRequiredView(source, R.id.tv_iv, "field 'tv_iv'");
    target.tv_iv = finder.castView(view, R.id.tv_iv, "field 'tv_iv'");
    view = finder.findRequiredView(source, R.id.tv_liu, "field 'tv_liu'");
    target.tv_liu = finder.castView(view, R.id.tv_liu, "field 'tv_liu'");
    // This is the only non-text view bound here; the fragment uses it for the pull-to-refresh
    // spinner.
    view = finder.findRequiredView(source, R.id.swipeRefreshlayout_bat, "field 'swipeRefreshlayout_bat'");
    target.swipeRefreshlayout_bat = finder.castView(view, R.id.swipeRefreshlayout_bat, "field 'swipeRefreshlayout_bat'");
    view = finder.findRequiredView(source, R.id.tv_bat_jue, "field 'tv_bat_jue'");
    target.tv_bat_jue = finder.castView(view, R.id.tv_bat_jue, "field 'tv_bat_jue'");
    view = finder.findRequiredView(source, R.id.tv_qianya, "field 'tv_qianya'");
    target.tv_qianya = finder.castView(view, R.id.tv_qianya, "field 'tv_qianya'");
    view = finder.findRequiredView(source, R.id.tv_guoya, "field 'tv_guoya'");
    target.tv_guoya = finder.castView(view, R.id.tv_guoya, "field 'tv_guoya'");
  }

  /**
   * Clears every field set in bind, so a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.tv_battery = null;
    target.tv_fang = null;
    target.tv_cf_util = null;
    target.tv_chong_day = null;
    target.tv_fang_day = null;
    target.tv_chong_yes = null;
    target.tv_fang_yes = null;
    target.tv_chong_lei = null;
    target.tv_fang_lei = null;
    target.tv_soc = null;
    target.tv_soh = null;
    target.tv_iv = null;
    target.tv_liu = null;
    target.swipeRefreshlayout_bat = null;
    target.tv_bat_jue = null;
    target.tv_qianya = null;
    target.tv_guoya = null;
  }
}
