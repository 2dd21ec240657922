/*
 * Connects EnergyControlActivity to its inflated layout. bind looks up each required view by id in
 * source, casts it to the type of the target's field and stores it there. It also gives the back
 * button and the re_youhua row a click listener that forwards to the activity's onViewClieck.
 * unbind clears the same seven fields, so the activity no longer refers to the views.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class  EnergyControlActivity$$ViewBinder<T extends EnergyControlActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view_title is a plain View, so it needs no cast. Each description string is what
        // ButterKnife reports when that id is missing from the layout.
        target.view_title = finder.findRequiredView(source, R.id.view_title,"field 'view_title'");
        View view;
        // One lookup is kept in view so that the same view both fills the field and receives the
        // listener below.
        view = finder.findRequiredView(source,R.id.btn_back,"field 'btn_back' and method 'onViewClieck'");
        target.btn_back = finder.castView(view,R.id.btn_back,"field 'btn_back'");
        // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
        // onViewClieck.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClieck(v);
            }
        });
        target.tv_title = finder.castView(finder.findRequiredView(source,R.id.tv_title,"field 'tv_title'"),R.id.tv_title,"field 'tv_title'");
        target.switch_liwang = finder.castView(finder.findRequiredView(source, R.id.switch_liwang, "field 'switch_liwang'"), R.id.switch_liwang, "field 'switch_liwang'");
        target.switch_bat = finder.castView(finder.findRequiredView(source, R.id.switch_bat, "field 'switch_bat'"), R.id.switch_bat, "field 'switch_bat'");
        target.switch_beiyong = finder.castView(finder.findRequiredView(source, R.id.switch_beiyong, "field 'switch_beiyong'"), R.id.switch_beiyong, "field 'switch_beiyong'");
        view = finder.findRequiredView(source, R.id.re_youhua, "field 're_youhua' and method 'onViewClieck'");
        target.re_youhua = finder.castView(view, R.id.re_youhua, "field 're_youhua'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClieck(v);
            }
        });
    }

    /**
     * Nulls exactly the fields that bind set. The click listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.view_title = null;
        target.btn_back = null;
        target.tv_title = null;
        target.switch_liwang = null;
        target.switch_bat = null;
        target.switch_beiyong = null;
        target.re_youhua = null;
    }
}
