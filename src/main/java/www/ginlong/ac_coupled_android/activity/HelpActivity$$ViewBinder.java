/*
 * Connects HelpActivity to its inflated layout. bind finds each required view by id in source,
 * casts it to the type of the field and stores it. btn_back, re_title and re_title2 also get a
 * click listener that forwards to onViewClieck, which closes the screen or toggles the matching
 * section. unbind nulls the seven fields that bind set.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

public class  HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view_title is a plain View and needs no cast. Each description string is what
        // ButterKnife reports when that id is missing from the layout.
        target.view_title = finder.findRequiredView(source, R.id.view_title,"field 'view_title'");
        View view;
        view = finder.findRequiredView(source,R.id.btn_back,"field 'btn_back' and method 'onViewClieck'");
        target.btn_back = finder.castView(view,R.id.btn_back,"field 'btn_back'");
        // ButterKnife's debouncing listener drops rapid repeat clicks before they reach
        // onViewClieck.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClieck(v);
            }
        });
        target.tv_title = finder.castView(finder.findRequiredView(source,R.id.tv_title,"field 'tv_title'"),R.id.tv_title,"field 'tv_title'");
        // ln_content1 and ln_content2 get no listener. They are only shown or hidden through the
        // header rows.
        target.ln_content1 = finder.castView(finder.findRequiredView(source,R.id.ln_content1,"field 'ln_content1'"),R.id.ln_content1,"field 'ln_content1'");
        view = finder.findRequiredView(source,R.id.re_title,"field 're_title' and method 'onViewClieck'");
        target.re_title = finder.castView(view,R.id.re_title,"field 're_title'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClieck(v);
            }
        });
        view = finder.findRequiredView(source,R.id.re_title2,"field 're_title2' and method 'onViewClieck'");
        target.re_title2 = finder.castView(view,R.id.re_title2,"field 're_title2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClieck(v);
            }
        });
        target.ln_content2 = finder.castView(finder.findRequiredView(source,R.id.ln_content2,"field 'ln_content2'"),R.id.ln_content2,"field 'ln_content2'");
    }

    /**
     * Only the field references are cleared. The three click listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.view_title = null;
        target.btn_back = null;
        target.tv_title = null;
        target.ln_content1 = null;
        target.re_title = null;
        target.re_title2 = null;
        target.ln_content2 = null;
    }
}
