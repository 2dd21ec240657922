/*
 * Builds a Dialog anchored to the bottom of the screen and fills it with one text row per
 * addSheetItem call. builder must run first, because it creates the dialog and finds the title and
 * item container that setTitle, setCancelable, setCanceledOnTouchOutside and addSheetItem use;
 * show then displays the result.
 */
package www.ginlong.ac_coupled_android.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import www.ginlong.ac_coupled_android.R;

/**
 * An action sheet at the bottom of the screen: an optional title above one row per item. Tapping
 * a row closes the sheet and calls that item's listener with the row's position, counted from 1.
 */
public class ActionDownDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lin_items;

    /**
     * Each constant carries a colour resource that is applied to a row's text.
     */
    public enum SheetItemColor {
        Blue(R.color.bg_device_blue);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionDownDialog(Context context) {
        this.context = context;
    }

    /**
     * The window spans the screen's width, wraps its height to the rows and is pinned to the
     * bottom edge.
     */
    public ActionDownDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.lay_action_down, null);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        lin_items = (LinearLayout) view.findViewById(R.id.lin_items);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionDownDialog setTitle(String title) {
        txt_title.setText(title);
        // Shows the title view, whatever visibility the layout gave it.
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionDownDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionDownDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionDownDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Numbered from the rows already added: with an empty container the first item gets 1 and
        // the third gets 3.
        final int which = lin_items.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(17);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(context.getResources().getColor(color.color));
        item.setBackgroundResource(R.color.bg_bai);
        // Each row is 48 dp tall, converted to pixels and truncated; at density 2.75 that is 132
        // px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density));
        // Leaves a 1-pixel gap above each row.
        params.topMargin = 1;
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed before the listener runs, so the listener finds it already
                // dismissed.
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        lin_items.addView(item, params);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
