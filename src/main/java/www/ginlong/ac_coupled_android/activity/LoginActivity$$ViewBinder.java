/*
 * Binds LoginActivity's annotated view fields to views from the inflated layout and routes clicks
 * on seven of them to the activity's single handler, onViewClieck. bind has to run before the
 * activity reads any of these fields. unbind sets all fifteen fields back to null. Each lookup
 * goes through the Finder's required-view path, so a missing id fails at bind time, and the
 * description string is what that failure reports.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is looked up once, cast into the field and then given the listener, so the
    // field and the click source are the same instance; the same local is reused for every
    // clickable view below.
    view = finder.findRequiredView(source, R.id.ln_other_user, "field 'ln_other_user' and method 'onViewClieck'");
    target.ln_other_user = finder.castView(view, R.id.ln_other_user, "field 'ln_other_user'");
    // ButterKnife's debouncing listener ignores a click that arrives while a previous one is still
    // being dispatched, so a fast double tap does not call onViewClieck twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    // Views that have no click handler are found and cast in one nested expression and get no
    // listener.
    target.ln_user_check = finder.castView(finder.findRequiredView(source, R.id.ln_user_check, "field 'ln_user_check'"), R.id.ln_user_check, "field 'ln_user_check'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClieck'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    target.ln_content = finder.castView(finder.findRequiredView(source, R.id.ln_content, "field 'ln_content'"), R.id.ln_content, "field 'ln_content'");
    target.edit_pass = finder.castView(finder.findRequiredView(source, R.id.edit_pass, "field 'edit_pass'"), R.id.edit_pass, "field 'edit_pass'");
    target.logo = finder.castView(finder.findRequiredView(source, R.id.logo, "field 'logo'"), R.id.logo, "field 'logo'");
    target.ln_all = finder.castView(finder.findRequiredView(source, R.id.ln_all, "field 'ln_all'"), R.id.ln_all, "field 'ln_all'");
    view = finder.findRequiredView(source, R.id.tv_installer, "field 'tv_installer' and method 'onViewClieck'");
    target.tv_installer = finder.castView(view, R.id.tv_installer, "field 'tv_installer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gaoji, "field 'tv_gaoji' and method 'onViewClieck'");
    target.tv_gaoji = finder.castView(view, R.id.tv_gaoji, "field 'tv_gaoji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    target.tv_wifi_name = finder.castView(finder.findRequiredView(source, R.id.tv_wifi_name, "field 'tv_wifi_name'"), R.id.tv_wifi_name, "field 'tv_wifi_name'");
    view = finder.findRequiredView(source, R.id.ln_check_wifi, "field 'ln_check_wifi' and method 'onViewClieck'");
    target.ln_check_wifi = finder.castView(view, R.id.ln_check_wifi, "field 'ln_check_wifi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ln_language, "field 'ln_language' and method 'onViewClieck'");
    target.ln_language = finder.castView(view, R.id.ln_language, "field 'ln_language'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
    target.tv_lang = finder.castView(finder.findRequiredView(source, R.id.tv_lang, "field 'tv_lang'"), R.id.tv_lang, "field 'tv_lang'");
    target.img_jiantou = finder.castView(finder.findRequiredView(source, R.id.img_jiantou, "field 'img_jiantou'"), R.id.img_jiantou, "field 'img_jiantou'");
    view = finder.findRequiredView(source, R.id.iv_see, "field 'iv_see' and method 'onViewClieck'");
    target.iv_see = finder.castView(view, R.id.iv_see, "field 'iv_see'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClieck(p0);
      }
    });
  }

  /**
   * Clears the same fifteen fields that bind fills; a binding added to bind needs a matching null
   * here so the activity stops holding the view after teardown.
   */
  @Override public void unbind(T target) {
    target.ln_other_user = null;
    target.ln_user_check = null;
    target.btn_login = null;
    target.ln_content = null;
    target.edit_pass = null;
    target.logo = null;
    target.ln_all = null;
    target.tv_installer = null;
    target.tv_gaoji = null;
    target.tv_wifi_name = null;
    target.ln_check_wifi = null;
    target.ln_language = null;
    target.tv_lang = null;
    target.img_jiantou = null;
    target.iv_see = null;
  }
}
