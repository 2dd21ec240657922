/*
 * Wires PowergridInfoActivity's views to its fields and its back button to its click handler, then
 * clears those fields again. bind looks up each view by resource id in the source, casts it to the
 * field's declared type and stores it on the target. unbind nulls the same fields, so it undoes
 * exactly what bind set.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class PowergridInfoActivity$$ViewBinder<T extends PowergridInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and a click listener is attached to whatever it holds
    // at that moment, so each setOnClickListener must come right after the lookup of its own view.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every id looked up here must exist in that layout.
    view = finder.findRequiredView(source, R.id.view_title, "field 'view_title'");
    target.view_title = finder.castView(view, R.id.view_title, "field 'view_title'");
    // The description names both a field and a method because this one view feeds the btn_back
    // field and the onViewClieck handler.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    // The debouncing listener collapses rapid repeated taps into one call, and passes the tapped
    // view on so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_iv_r, "field 'tv_iv_r'");
    target.tv_iv_r = finder.castView(view, R.id.tv_iv_r, "field 'tv_iv_r'");
    view = finder.findRequiredView(source, R.id.tv_iv_s, "field 'tv_iv_s'");
    target.tv_iv_s = finder.castView(view, R.id.tv_iv_s, "field 'tv_iv_s'");
    view = finder.findRequiredView(source, R.id.tv_iv_t, "field 'tv_iv_t'");
    target.tv_iv_t = finder.castView(view, R.id.tv_iv_t, "field 'tv_iv_t'");
    view = finder.findRequiredView(source, R.id.tv_ia_r, "field 'tv_ia_r'");
    target.tv_ia_r = finder.castView(view, R.id.tv_ia_r, "field 'tv_ia_r'");
    view = finder.findRequiredView(source, R.id.tv_ia_s, "field 'tv_ia_s'");
    target.tv_ia_s = finder.castView(view, R.id.tv_ia_s, "field 'tv_ia_s'");
    view = finder.findRequiredView(source, R.id.tv_ia_t, "field 'tv_ia_t'");
    target.tv_ia_t = finder.castView(view, R.id.tv_ia_t, "field 'tv_ia_t'");
    view = finder.findRequiredView(source, R.id.tv_pv, "field 'tv_pv'");
    target.tv_pv = finder.castView(view, R.id.tv_pv, "field 'tv_pv'");
    view = finder.findRequiredView(source, R.id.tv_iv_buy, "field 'tv_iv_buy'");
    target.tv_iv_buy = finder.castView(view, R.id.tv_iv_buy, "field 'tv_iv_buy'");
    view = finder.findRequiredView(source, R.id.tv_iv_pay, "field 'tv_iv_pay'");
    target.tv_iv_pay = finder.castView(view, R.id.tv_iv_pay, "field 'tv_iv_pay'");
    view = finder.findRequiredView(source, R.id.tv_ia_buy, "field 'tv_ia_buy'");
    target.tv_ia_buy = finder.castView(view, R.id.tv_ia_buy, "field 'tv_ia_buy'");
    view = finder.findRequiredView(source, R.id.tv_ia_pay, "field 'tv_ia_pay'");
    target.tv_ia_pay = finder.castView(view, R.id.tv_ia_pay, "field 'tv_ia_pay'");
    view = finder.findRequiredView(source, R.id.tv_po_buy, "field 'tv_po_buy'");
    target.tv_po_buy = finder.castView(view, R.id.tv_po_buy, "field 'tv_po_buy'");
    view = finder.findRequiredView(source, R.id.tv_po_pay, "field 'tv_po_pay'");
    target.tv_po_pay = finder.castView(view, R.id.tv_po_pay, "field 'tv_po_pay'");
    // These are the three-phase and single-phase containers that the activity toggles, so both
    // must be present in the layout even though only one is shown at a time.
    view = finder.findRequiredView(source, R.id.ln_three, "field 'ln_three'");
    target.ln_three = finder.castView(view, R.id.ln_three, "field 'ln_three'");
    view = finder.findRequiredView(source, R.id.ln_single, "field 'ln_single'");
    target.ln_single = finder.castView(view, R.id.ln_single, "field 'ln_single'");
    // The r1 views sit in the single-phase container and receive the same reply slices that
    // tv_iv_r and tv_ia_r show in three-phase mode.
    view = finder.findRequiredView(source, R.id.tv_iv_r1, "field 'tv_iv_r1'");
    target.tv_iv_r1 = finder.castView(view, R.id.tv_iv_r1, "field 'tv_iv_r1'");
    view = finder.findRequiredView(source, R.id.tv_ia_r1, "field 'tv_ia_r1'");
    target.tv_ia_r1 = finder.castView(view, R.id.tv_ia_r1, "field 'tv_ia_r1'");
  }

  @Override
  public void unbind(T target) {
    // Every field bind set is nulled, the clickable back button included, so any code that touches
    // these fields after unbind finds null.
    target.view_title = null;
    target.btn_back = null;
    target.tv_title = null;
    target.tv_iv_r = null;
    target.tv_iv_s = null;
    target.tv_iv_t = null;
    target.tv_ia_r = null;
    target.tv_ia_s = null;
    target.tv_ia_t = null;
    target.tv_pv = null;
    target.tv_iv_buy = null;
    target.tv_iv_pay = null;
    target.tv_ia_buy = null;
    target.tv_ia_pay = null;
    target.tv_po_buy = null;
    target.tv_po_pay = null;
    target.ln_three = null;
    target.ln_single = null;
    target.tv_iv_r1 = null;
    target.tv_ia_r1 = null;
  }
}
