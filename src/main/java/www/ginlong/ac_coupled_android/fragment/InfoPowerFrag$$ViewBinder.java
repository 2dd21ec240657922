/*
 * Connects InfoPowerFrag's view fields to the views of its inflated layout and releases them
 * again. bind looks up each resource id in source through the Finder, casts the found view to the
 * field's declared type and stores it in target; unbind sets the same 27 fields back to null in
 * the same order. The fragment's own methods call into these fields, so they work only after bind
 * has run and before unbind clears them.
 */
package www.ginlong.ac_coupled_android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import www.ginlong.ac_coupled_android.R;

/**
 * The type bound T is InfoPowerFrag or a subclass, so every field assigned here must be declared
 * on InfoPowerFrag, non-private, with a view type matching the layout entry.
 */
public class InfoPowerFrag$$ViewBinder<T extends InfoPowerFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. findRequiredView fails when the id is absent
    // from source, and the quoted text names the field in that failure message. A layout lacking
    // any of these ids therefore stops binding at the first absent one, and later fields stay
    // unset.
    View view;
    view = finder.findRequiredView(source, R.id.tv_zong_power_util, "field 'tv_zong_power_util'");
    // castView types the found view for the field being assigned, so a widget class that differs
    // from the field's type (TextView, LinearLayout, SwipeRefreshLayout, RelativeLayout) fails
    // here rather than later inside the fragment.
    target.tv_zong_power_util = finder.castView(view, R.id.tv_zong_power_util, "field 'tv_zong_power_util'");
    view = finder.findRequiredView(source, R.id.tv_inver_pac, "field 'tv_inver_pac'");
    target.tv_inver_pac = finder.castView(view, R.id.tv_inver_pac, "field 'tv_inver_pac'");
    view = finder.findRequiredView(source, R.id.tv_iv_r, "field 'tv_iv_r'");
    target.tv_iv_r = finder.castView(view, R.id.tv_iv_r, "field 'tv_iv_r'");
    view = finder.findRequiredView(source, R.id.tv_ia_r, "field 'tv_ia_r'");
    target.tv_ia_r = finder.castView(view, R.id.tv_ia_r, "field 'tv_ia_r'");
    view = finder.findRequiredView(source, R.id.tv_iv_s, "field 'tv_iv_s'");
    target.tv_iv_s = finder.castView(view, R.id.tv_iv_s, "field 'tv_iv_s'");
    view = finder.findRequiredView(source, R.id.tv_iv_t, "field 'tv_iv_t'");
    target.tv_iv_t = finder.castView(view, R.id.tv_iv_t, "field 'tv_iv_t'");
    view = finder.findRequiredView(source, R.id.tv_ia_s, "field 'tv_ia_s'");
    target.tv_ia_s = finder.castView(view, R.id.tv_ia_s, "field 'tv_ia_s'");
    view = finder.findRequiredView(source, R.id.tv_ia_t, "field 'tv_ia_t'");
    target.tv_ia_t = finder.castView(view, R.id.tv_ia_t, "field 'tv_ia_t'");
    view = finder.findRequiredView(source, R.id.tv_po_r, "field 'tv_po_r'");
    target.tv_po_r = finder.castView(view, R.id.tv_po_r, "field 'tv_po_r'");
    view = finder.findRequiredView(source, R.id.tv_po_s, "field 'tv_po_s'");
    target.tv_po_s = finder.castView(view, R.id.tv_po_s, "field 'tv_po_s'");
    view = finder.findRequiredView(source, R.id.tv_po_t, "field 'tv_po_t'");
    target.tv_po_t = finder.castView(view, R.id.tv_po_t, "field 'tv_po_t'");
    view = finder.findRequiredView(source, R.id.tv_yinshu, "field 'tv_yinshu'");
    target.tv_yinshu = finder.castView(view, R.id.tv_yinshu, "field 'tv_yinshu'");
    view = finder.findRequiredView(source, R.id.tv_buy_power, "field 'tv_buy_power'");
    target.tv_buy_power = finder.castView(view, R.id.tv_buy_power, "field 'tv_buy_power'");
    view = finder.findRequiredView(source, R.id.tv_pay_power, "field 'tv_pay_power'");
    target.tv_pay_power = finder.castView(view, R.id.tv_pay_power, "field 'tv_pay_power'");
    // The fragment's initView and loadData call methods on this refresh layout, so they depend on
    // this assignment having happened.
    view = finder.findRequiredView(source, R.id.swipeRefreshlayout_power, "field 'swipeRefreshlayout_power'");
    target.swipeRefreshlayout_power = finder.castView(view, R.id.swipeRefreshlayout_power, "field 'swipeRefreshlayout_power'");
    // ln_three, ln_single and, at the end, re_zong_power are the containers whose visibility the
    // fragment switches after a meter reply.
    view = finder.findRequiredView(source, R.id.ln_three, "field 'ln_three'");
    target.ln_three = finder.castView(view, R.id.ln_three, "field 'ln_three'");
    view = finder.findRequiredView(source, R.id.ln_single, "field 'ln_single'");
    target.ln_single = finder.castView(view, R.id.ln_single, "field 'ln_single'");
    view = finder.findRequiredView(source, R.id.tv_iv_r1, "field 'tv_iv_r1'");
    target.tv_iv_r1 = finder.castView(view, R.id.tv_iv_r1, "field 'tv_iv_r1'");
    view = finder.findRequiredView(source, R.id.tv_ia_r1, "field 'tv_ia_r1'");
    target.tv_ia_r1 = finder.castView(view, R.id.tv_ia_r1, "field 'tv_ia_r1'");
    view = finder.findRequiredView(source, R.id.tv_po_r1, "field 'tv_po_r1'");
    target.tv_po_r1 = finder.castView(view, R.id.tv_po_r1, "field 'tv_po_r1'");
    view = finder.findRequiredView(source, R.id.ln_content_no_list, "field 'ln_content_no_list'");
    target.ln_content_no_list = finder.castView(view, R.id.ln_content_no_list, "field 'ln_content_no_list'");
    view = finder.findRequiredView(source, R.id.ln_content_buy, "field 'ln_content_buy'");
    target.ln_content_buy = finder.castView(view, R.id.ln_content_buy, "field 'ln_content_buy'");
    view = finder.findRequiredView(source, R.id.tv_ct_iv, "field 'tv_ct_iv'");
    target.tv_ct_iv = finder.castView(view, R.id.tv_ct_iv, "field 'tv_ct_iv'");
    view = finder.findRequiredView(source, R.id.tv_ct_ia, "field 'tv_ct_ia'");
    target.tv_ct_ia = finder.castView(view, R.id.tv_ct_ia, "field 'tv_ct_ia'");
    view = finder.findRequiredView(source, R.id.tv_ct_power, "field 'tv_ct_power'");
    target.tv_ct_power = finder.castView(view, R.id.tv_ct_power, "field 'tv_ct_power'");
    view = finder.findRequiredView(source, R.id.tv_power_unit, "field 'tv_power_unit'");
    target.tv_power_unit = finder.castView(view, R.id.tv_power_unit, "field 'tv_power_unit'");
    view = finder.findRequiredView(source, R.id.re_zong_power, "field 're_zong_power'");
    target.re_zong_power = finder.castView(view, R.id.re_zong_power, "field 're_zong_power'");
  }

  @Override
  public void unbind(T target) {
    // Each field bind set is cleared here, so the fragment keeps no references to the views after
    // unbind. A field added to the bind list needs a matching null assignment in this list.
    target.tv_zong_power_util = null;
    target.tv_inver_pac = null;
    target.tv_iv_r = null;
    target.tv_ia_r = null;
    target.tv_iv_s = null;
    target.tv_iv_t = null;
    target.tv_ia_s = null;
    target.tv_ia_t = null;
    target.tv_po_r = null;
    target.tv_po_s = null;
    target.tv_po_t = null;
    target.tv_yinshu = null;
    target.tv_buy_power = null;
    target.tv_pay_power = null;
    target.swipeRefreshlayout_power = null;
    target.ln_three = null;
    target.ln_single = null;
    target.tv_iv_r1 = null;
    target.tv_ia_r1 = null;
    target.tv_po_r1 = null;
    target.ln_content_no_list = null;
    target.ln_content_buy = null;
    target.tv_ct_iv = null;
    target.tv_ct_ia = null;
    target.tv_ct_power = null;
    target.tv_power_unit = null;
    target.re_zong_power = null;
  }
}
