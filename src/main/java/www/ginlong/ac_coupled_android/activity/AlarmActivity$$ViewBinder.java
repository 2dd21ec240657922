/*
 * Connects the alarm screen's fields to the views of its layout and sends clicks on five of those
 * views to one handler. bind looks up each id through the ButterKnife finder, casts the view to
 * the field's type and stores it on the target. The back button and the four alarm rows also get a
 * listener that calls the target's onViewClieck. unbind clears every field that bind set, so it
 * belongs after bind and leaves the target holding none of the views.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class AlarmActivity$$ViewBinder<T extends AlarmActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup uses findRequiredView, which fails when the id is absent from source; the quoted
   * text names the field and, where one is bound, the click method, so the error says which
   * binding broke. One local view is reused for every id, so each listener must be attached right
   * after its own lookup, before view is reassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // view_title is stored as a plain View, so it skips the cast step the other fields go through.
    target.view_title = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    // The debouncing listener ignores clicks that come before the main thread has re-enabled it
    // after the previous click, so a quick double tap opens one detail screen, not two. All five
    // listeners pass the clicked view on, and onViewClieck tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClieck(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ln_alarm_dianwang, "field 'ln_alarm_dianwang' and method 'onViewClieck'");
    target.ln_alarm_dianwang = finder.castView(view, R.id.ln_alarm_dianwang, "field 'ln_alarm_dianwang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClieck(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_alarm_fuzai, "field 'ln_alarm_fuzai' and method 'onViewClieck'");
    target.ln_alarm_fuzai = finder.castView(view, R.id.ln_alarm_fuzai, "field 'ln_alarm_fuzai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClieck(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_alarm_battery, "field 'ln_alarm_battery' and method 'onViewClieck'");
    target.ln_alarm_battery = finder.castView(view, R.id.ln_alarm_battery, "field 'ln_alarm_battery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClieck(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_alarm_advice, "field 'ln_alarm_advice' and method 'onViewClieck'");
    target.ln_alarm_advice = finder.castView(view, R.id.ln_alarm_advice, "field 'ln_alarm_advice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClieck(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_alarm_dianwang, "field 'tv_alarm_dianwang'");
    target.tv_alarm_dianwang = finder.castView(view, R.id.tv_alarm_dianwang, "field 'tv_alarm_dianwang'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tv_time1'");
    target.tv_time1 = finder.castView(view, R.id.tv_time1, "field 'tv_time1'");
    view = finder.findRequiredView(source, R.id.tv_alarm_fuzai, "field 'tv_alarm_fuzai'");
    target.tv_alarm_fuzai = finder.castView(view, R.id.tv_alarm_fuzai, "field 'tv_alarm_fuzai'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tv_time2'");
    target.tv_time2 = finder.castView(view, R.id.tv_time2, "field 'tv_time2'");
    view = finder.findRequiredView(source, R.id.tv_alarm_battery, "field 'tv_alarm_battery'");
    target.tv_alarm_battery = finder.castView(view, R.id.tv_alarm_battery, "field 'tv_alarm_battery'");
    view = finder.findRequiredView(source, R.id.tv_time3, "field 'tv_time3'");
    target.tv_time3 = finder.castView(view, R.id.tv_time3, "field 'tv_time3'");
    view = finder.findRequiredView(source, R.id.tv_alarm_advice, "field 'tv_alarm_advice'");
    target.tv_alarm_advice = finder.castView(view, R.id.tv_alarm_advice, "field 'tv_alarm_advice'");
    view = finder.findRequiredView(source, R.id.tv_time4, "field 'tv_time4'");
    target.tv_time4 = finder.castView(view, R.id.tv_time4, "field 'tv_time4'");
    // ln_no_msg and ln_msg are bound without listeners; the activity only switches their
    // visibility.
    view = finder.findRequiredView(source, R.id.ln_no_msg, "field 'ln_no_msg'");
    target.ln_no_msg = finder.castView(view, R.id.ln_no_msg, "field 'ln_no_msg'");
    view = finder.findRequiredView(source, R.id.ln_msg, "field 'ln_msg'");
    target.ln_msg = finder.castView(view, R.id.ln_msg, "field 'ln_msg'");
    // The four count rows are bound here but hidden by the activity at start; each one is shown
    // only when its alarm word is non-zero.
    view = finder.findRequiredView(source, R.id.ln_num1, "field 'ln_num1'");
    target.ln_num1 = finder.castView(view, R.id.ln_num1, "field 'ln_num1'");
    view = finder.findRequiredView(source, R.id.ln_num2, "field 'ln_num2'");
    target.ln_num2 = finder.castView(view, R.id.ln_num2, "field 'ln_num2'");
    view = finder.findRequiredView(source, R.id.ln_num3, "field 'ln_num3'");
    target.ln_num3 = finder.castView(view, R.id.ln_num3, "field 'ln_num3'");
    view = finder.findRequiredView(source, R.id.ln_num4, "field 'ln_num4'");
    target.ln_num4 = finder.castView(view, R.id.ln_num4, "field 'ln_num4'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order. A field added to bind
   * must be added here too, or the target keeps that view after unbinding. Listeners attached in
   * bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.view_title = null;
    target.btn_back = null;
    target.tv_title = null;
    target.ln_alarm_dianwang = null;
    target.ln_alarm_fuzai = null;
    target.ln_alarm_battery = null;
    target.ln_alarm_advice = null;
    target.tv_alarm_dianwang = null;
    target.tv_time1 = null;
    target.tv_alarm_fuzai = null;
    target.tv_time2 = null;
    target.tv_alarm_battery = null;
    target.tv_time3 = null;
    target.tv_alarm_advice = null;
    target.tv_time4 = null;
    target.ln_no_msg = null;
    target.ln_msg = null;
    target.ln_num1 = null;
    target.ln_num2 = null;
    target.ln_num3 = null;
    target.ln_num4 = null;
  }
}
