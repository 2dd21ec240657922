/*
 * Connects CustomizeCountryActivity's annotated fields and its click handler to the inflated
 * layout. bind looks up each id in source through the ButterKnife Finder, casts the view to the
 * field's declared type and stores it on the target. The back button and the right-hand title view
 * also get a listener that forwards clicks to onViewClieck. unbind clears the same twenty-one
 * fields, so views may only be used between a bind call and the matching unbind.
 */
package www.ginlong.ac_coupled_android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import www.ginlong.ac_coupled_android.R;

/**
 * @describe：自定义国家参数
 */
public class CustomizeCountryActivity$$ViewBinder<T extends CustomizeCountryActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup goes through findRequiredView, which fails with the given description (for
     * example "field 'tv_title'") when the id is not present in source. A layout missing any of
     * these ids therefore stops binding at that point instead of leaving a null field behind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same View instance is both stored in the field and given the click listener, so the
        // button the activity holds and the one it receives in clicks are one object.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClieck'");
        target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
        // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs. The
        // tapped view is passed through unchanged so onViewClieck can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClieck(p0);
            }
        });
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"),
                R.id.tv_title, "field 'tv_title'");

        // tv_title_right is the only other clickable view. In the activity its click validates
        // every field and posts the write command.
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onViewClieck'");
        target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClieck(p0);
            }
        });

        target.edit_guoya = finder.castView(finder.findRequiredView(source, R.id.edit_guoya, "field 'edit_guoya'"),
                R.id.edit_guoya, "field 'edit_guoya'");
        target.edit_guoyayanshi = finder.castView(finder.findRequiredView(source, R.id.edit_guoyayanshi, "field 'edit_guoyayanshi'"),
                R.id.edit_guoyayanshi, "field 'edit_guoyayanshi'");
        target.edit_qianya = finder.castView(finder.findRequiredView(source, R.id.edit_qianya, "field 'edit_qianya'"),
                R.id.edit_qianya, "field 'edit_qianya'");
        target.edit_qianya_yanshi = finder.castView(finder.findRequiredView(source, R.id.edit_qianya_yanshi, "field 'edit_qianya_yanshi'"),
                R.id.edit_qianya_yanshi, "field 'edit_qianya_yanshi'");
        target.edit_guopin = finder.castView(finder.findRequiredView(source, R.id.edit_guopin, "field 'edit_guopin'"),
                R.id.edit_guopin, "field 'edit_guopin'");
        target.edit_guopin_yanshi = finder.castView(finder.findRequiredView(source, R.id.edit_guopin_yanshi, "field 'edit_guopin_yanshi'"),
                R.id.edit_guopin_yanshi, "field 'edit_guopin_yanshi'");
        target.edit_qianpin = finder.castView(finder.findRequiredView(source, R.id.edit_qianpin, "field 'edit_qianpin'"),
                R.id.edit_qianpin, "field 'edit_qianpin'");
        target.edit_qianpin_yanshi = finder.castView(finder.findRequiredView(source, R.id.edit_qianpin_yanshi, "field 'edit_qianpin_yanshi'"),
                R.id.edit_qianpin_yanshi, "field 'edit_qianpin_yanshi'");
        target.edit_guoya2 = finder.castView(finder.findRequiredView(source, R.id.edit_guoya2, "field 'edit_guoya2'"),
                R.id.edit_guoya2, "field 'edit_guoya2'");
        target.edit_guoyayanshi2 = finder.castView(finder.findRequiredView(source, R.id.edit_guoyayanshi2, "field 'edit_guoyayanshi2'"),
                R.id.edit_guoyayanshi2, "field 'edit_guoyayanshi2'");
        target.edit_qianya2 = finder.castView(finder.findRequiredView(source, R.id.edit_qianya2, "field 'edit_qianya2'"),
                R.id.edit_qianya2, "field 'edit_qianya2'");
        target.edit_qianya_yanshi2 = finder.castView(finder.findRequiredView(source, R.id.edit_qianya_yanshi2, "field 'edit_qianya_yanshi2'"),
                R.id.edit_qianya_yanshi2, "field 'edit_qianya_yanshi2'");
        target.edit_guopin2 = finder.castView(finder.findRequiredView(source, R.id.edit_guopin2, "field 'edit_guopin2'"),
                R.id.edit_guopin2, "field 'edit_guopin2'");
        target.edit_guopin_yanshi2 = finder.castView(finder.findRequiredView(source, R.id.edit_guopin_yanshi2, "field 'edit_guopin_yanshi2'"),
                R.id.edit_guopin_yanshi2, "field 'edit_guopin_yanshi2'");
        target.edit_qianpin2 = finder.castView(finder.findRequiredView(source, R.id.edit_qianpin2, "field 'edit_qianpin2'"),
                R.id.edit_qianpin2, "field 'edit_qianpin2'");
        target.edit_qianpin_yanshi2 = finder.castView(finder.findRequiredView(source, R.id.edit_qianpin_yanshi2, "field 'edit_qianpin_yanshi2'"),
                R.id.edit_qianpin_yanshi2, "field 'edit_qianpin_yanshi2'");
        // Field and id names differ here: edit_shangdian_time is bound to R.id.edit_shangdian, and
        // below it edit_guzhang_time is bound to R.id.edit_guzhang. Renaming either side must keep
        // this pairing intact.
        target.edit_shangdian_time = finder.castView(finder.findRequiredView(source, R.id.edit_shangdian, "field 'edit_shangdian_time'"),
                R.id.edit_shangdian, "field 'edit_shangdian_time'");
        target.edit_guzhang_time = finder.castView(finder.findRequiredView(source, R.id.edit_guzhang, "field 'edit_guzhang_time'"),
                R.id.edit_guzhang, "field 'edit_guzhang_time'");
    }

    /**
     * Nulling the references releases the activity's hold on the views. The click listeners set in
     * bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.btn_back = null;
        target.tv_title = null;
        target.tv_title_right = null;
        target.edit_guoya = null;
        target.edit_guoyayanshi = null;
        target.edit_qianya = null;
        target.edit_qianya_yanshi = null;
        target.edit_guopin = null;
        target.edit_guopin_yanshi = null;
        target.edit_qianpin = null;
        target.edit_qianpin_yanshi = null;
        target.edit_guoya2 = null;
        target.edit_guoyayanshi2 = null;
        target.edit_qianya2 = null;
        target.edit_qianya_yanshi2 = null;
        target.edit_guopin2 = null;
        target.edit_guopin_yanshi2 = null;
        target.edit_qianpin2 = null;
        target.edit_qianpin_yanshi2 = null;
        target.edit_shangdian_time = null;
        target.edit_guzhang_time = null;
    }
}
