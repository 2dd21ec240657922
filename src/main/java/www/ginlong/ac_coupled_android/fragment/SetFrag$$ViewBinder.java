/*
 * Connects SetFrag to its layout for ButterKnife. bind looks up each required view in source
 * through the Finder, casts it to the type of the matching field of target and stores it there.
 * For sixteen of these views it also installs a debouncing click listener that passes the clicked
 * view to target.onViewClieck, so the fragment tells rows apart only by view id. unbind sets the
 * same thirty-one fields back to null. SetFrag may use these fields only between a bind and the
 * next unbind; outside that window they are null.
 */
package www.ginlong.ac_coupled_android.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

/**
 * T is SetFrag or a subclass, and every field is assigned directly. Each field used here must
 * therefore stay non-private in SetFrag and keep the view type it is cast to.
 */
public class SetFrag$$ViewBinder<T extends SetFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in a fixed order. If an id is absent, findRequiredView throws, binding
   * stops at that point, and the fields that come later stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message raised when the id is not found
    // under source.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    // castView casts to the field's declared type. A widget of another type under this id raises
    // an error that names the same description.
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // A description that also names onViewClieck marks the views that get a click listener right
    // after their lookup.
    view = finder.findRequiredView(source, R.id.re_set_time, "field 're_set_time' and method 'onViewClieck'");
    target.re_set_time = finder.castView(view, R.id.re_set_time, "field 're_set_time'");
    // The listener goes on the local view before that variable is reused for the next lookup.
    // Moving it below the next findRequiredView would attach it to the wrong view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          // Every clickable view calls this same method, which switches on the view id. A new
          // clickable row needs a lookup with a listener here and a matching case in onViewClieck.
          target.onViewClieck(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_set_time, "field 'tv_set_time'");
    target.tv_set_time = finder.castView(view, R.id.tv_set_time, "field 'tv_set_time'");
    view = finder.findRequiredView(source, R.id.re_set_dingshi, "field 're_set_dingshi' and method 'onViewClieck'");
    target.re_set_dingshi = finder.castView(view, R.id.re_set_dingshi, "field 're_set_dingshi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClieck(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.re_set_country, "field 're_set_country' and method 'onViewClieck'");
    target.re_set_country = finder.castView(view, R.id.re_set_country, "field 're_set_country'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClieck(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.re_set_address, "field 're_set_address' and method 'onViewClieck'");
    target.re_set_address = finder.castView(view, R.id.re_set_address, "field 're_set_address'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClieck(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.re_set_xiaozhun, "field 're_set_xiaozhun' and method 'onViewClieck'");
    target.re_set_xiaozhun = finder.castView(view, R.id.re_set_xiaozhun, "field 're_set_xiaozhun'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClieck(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.re_set_xian_gonglv, "field 're_set_xian_gonglv' and method 'onViewClieck'");
    target.re_set_xian_gonglv = finder.castView(view, R.id.re_set_xian_gonglv, "field 're_set_xian_gonglv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClieck(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.re_set_yinshu, "field 're_set_yinshu' and method 'onViewClieck'");
    target.re_set_yinshu = finder.castView(view, R.id.re_set_yinshu, "field 're_set_yinshu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClieck(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.re_set_bat, "field 're_set_bat' and method 'onViewClieck'");
    target.re_set_bat = finder.castView(view, R.id.re_set_bat, "field 're_set_bat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClieck(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.re_set_inverupdata, "field 're_set_inverupdata' and method 'onViewClieck'");
    target.re_set_inverupdata = finder.castView(view, R.id.re_set_inverupdata, "field 're_set_inverupdata'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClieck(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.re_set_log, "field 're_set_log' and method 'onViewClieck'");
    target.re_set_log = finder.castView(view, R.id.re_set_log, "field 're_set_log'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClieck(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.re_set_high_user, "field 're_set_high_user' and method 'onViewClieck'");
    target.re_set_high_user = finder.castView(view, R.id.re_set_high_user, "field 're_set_high_user'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClieck(clickedView);
        }
      });
    // The three switches get no click listener here. SetFrag attaches its own checked-change
    // listeners in initData.
    view = finder.findRequiredView(source, R.id.switch_inver, "field 'switch_inver'");
    target.switch_inver = finder.castView(view, R.id.switch_inver, "field 'switch_inver'");
    view = finder.findRequiredView(source, R.id.switch_guozai, "field 'switch_guozai'");
    target.switch_guozai = finder.castView(view, R.id.switch_guozai, "field 'switch_guozai'");
    view = finder.findRequiredView(source, R.id.switch_panglu, "field 'switch_panglu'");
    target.switch_panglu = finder.castView(view, R.id.switch_panglu, "field 'switch_panglu'");
    view = finder.findRequiredView(source, R.id.tv_bat_iv, "field 'tv_bat_iv'");
    target.tv_bat_iv = finder.castView(view, R.id.tv_bat_iv, "field 'tv_bat_iv'");
    view = finder.findRequiredView(source, R.id.re_energy_control, "field 're_energy_control' and method 'onViewClieck'");
    target.re_energy_control = finder.castView(view, R.id.re_energy_control, "field 're_energy_control'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClieck(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xian_power, "field 'tv_xian_power'");
    target.tv_xian_power = finder.castView(view, R.id.tv_xian_power, "field 'tv_xian_power'");
    view = finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tv_wifi_name'");
    target.tv_wifi_name = finder.castView(view, R.id.tv_wifi_name, "field 'tv_wifi_name'");
    // The layout id ln_all is stored in the field ln_login. Renaming either the id or the field
    // means keeping both this lookup and the cast in step.
    view = finder.findRequiredView(source, R.id.ln_all, "field 'ln_login'");
    target.ln_login = finder.castView(view, R.id.ln_all, "field 'ln_login'");
    view = finder.findRequiredView(source, R.id.swipeRefreshlayout_set, "field 'swipeRefreshlayout_set'");
    target.swipeRefreshlayout_set = finder.castView(view, R.id.swipeRefreshlayout_set, "field 'swipeRefreshlayout_set'");
    // edit_pass is bound without a listener. initData adds the TextWatcher that enables btn_login.
    view = finder.findRequiredView(source, R.id.edit_pass, "field 'edit_pass'");
    target.edit_pass = finder.castView(view, R.id.edit_pass, "field 'edit_pass'");
    view = finder.findRequiredView(source, R.id.tv_gaoji, "field 'tv_gaoji' and method 'onViewClieck'");
    target.tv_gaoji = finder.castView(view, R.id.tv_gaoji, "field 'tv_gaoji'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClieck(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_installer, "field 'tv_installer' and method 'onViewClieck'");
    target.tv_installer = finder.castView(view, R.id.tv_installer, "field 'tv_installer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClieck(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_glnum, "field 'tv_glnum'");
    target.tv_glnum = finder.castView(view, R.id.tv_glnum, "field 'tv_glnum'");
    // btn_login is bound and made clickable here even though initData disables it until a password
    // is typed.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClieck'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClieck(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_gb, "field 'tv_gb'");
    target.tv_gb = finder.castView(view, R.id.tv_gb, "field 'tv_gb'");
    view = finder.findRequiredView(source, R.id.re_set_batyinshu, "field 're_set_batyinshu' and method 'onViewClieck'");
    target.re_set_batyinshu = finder.castView(view, R.id.re_set_batyinshu, "field 're_set_batyinshu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClieck(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_batvalue, "field 'tv_batvalue'");
    target.tv_batvalue = finder.castView(view, R.id.tv_batvalue, "field 'tv_batvalue'");
    // iv_see has no listener here because initData gives it a plain View.OnClickListener that
    // toggles password visibility.
    view = finder.findRequiredView(source, R.id.iv_see, "field 'iv_see'");
    target.iv_see = finder.castView(view, R.id.iv_see, "field 'iv_see'");
  }

  /**
   * Drops the fragment's references to the views bound in bind, one line per field, so the views
   * can be collected once nothing else holds them. Code that touches these fields after this call
   * meets null.
   */
  @Override public void unbind(T target) {
    // The order here matches bind; a field added to bind must also be cleared here.
    target.tv_title = null;
    target.re_set_time = null;
    target.tv_set_time = null;
    target.re_set_dingshi = null;
    target.re_set_country = null;
    target.re_set_address = null;
    target.re_set_xiaozhun = null;
    target.re_set_xian_gonglv = null;
    target.re_set_yinshu = null;
    target.re_set_bat = null;
    target.re_set_inverupdata = null;
    target.re_set_log = null;
    target.re_set_high_user = null;
    target.switch_inver = null;
    target.switch_guozai = null;
    target.switch_panglu = null;
    target.tv_bat_iv = null;
    target.re_energy_control = null;
    target.tv_xian_power = null;
    target.tv_wifi_name = null;
    target.ln_login = null;
    target.swipeRefreshlayout_set = null;
    target.edit_pass = null;
    target.tv_gaoji = null;
    target.tv_installer = null;
    target.tv_glnum = null;
    target.btn_login = null;
    target.tv_gb = null;
    target.re_set_batyinshu = null;
    target.tv_batvalue = null;
    target.iv_see = null;
  }
}
