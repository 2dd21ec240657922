/*
 * Binds InfoFrag's tab strip and pager fields from the given source, using strict lookups, and
 * clears both fields in unbind.
 */
package www.ginlong.ac_coupled_android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import www.ginlong.ac_coupled_android.R;

public class InfoFrag$$ViewBinder<T extends InfoFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpage, "field 'viewpage'");
    target.viewpage = finder.castView(view, R.id.viewpage, "field 'viewpage'");
  }

  /**
   * Drops both view references so the destroyed layout is not kept alive through the fragment.
   */
  @Override public void unbind(T target) {
    target.tablayout = null;
    target.viewpage = null;
  }
}
