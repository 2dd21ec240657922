package fule.com.mydatapicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * REPLACEMENT for the date picker dialog of the fule.com.mydatapicker library, which no package
 * registry serves; written from the app's calls only. Android's own DatePicker in a dialog with
 * Cancel and OK: OK hands the chosen date to the listener as {year, month 1-12, day}.
 */
public class DatePickerDialog extends Dialog {

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);

        void onCancel();
    }

    private DatePickerDialog(Context context) {
        super(context);
    }

    /**
     * Lays out a picker above a row of Cancel (android.R.id.button2) and OK (android.R.id.button1);
     * OK runs ok and closes the dialog, Cancel cancels it.
     */
    static void setUp(final Dialog dialog, View picker, final Runnable ok) {
        Context context = dialog.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(picker);
        LinearLayout buttons = new LinearLayout(context);
        content.addView(buttons);
        Button cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        Button confirm = new Button(context);
        confirm.setId(android.R.id.button1);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok.run();
                dialog.dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener listener;
        private final Calendar today = Calendar.getInstance();
        private int selectYear = today.get(Calendar.YEAR);
        private int selectMonth = today.get(Calendar.MONTH);
        private int selectDay = today.get(Calendar.DAY_OF_MONTH);
        private Integer maxYear;
        private int maxMonth = 12;
        private int maxDay = 31;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /** The year to show first, less one. */
        public Builder setSelectYear(int year) {
            selectYear = year + 1;
            return this;
        }

        /** The month to show first, 0-11. */
        public Builder setSelectMonth(int month) {
            selectMonth = month;
            return this;
        }

        /** The day to show first, less one. */
        public Builder setSelectDay(int day) {
            selectDay = day + 1;
            return this;
        }

        /** With setMaxMonth (1-12) and setMaxDay: the last date that can be picked. */
        public Builder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        public Builder setMaxMonth(int month) {
            maxMonth = month;
            return this;
        }

        public Builder setMaxDay(int day) {
            maxDay = day;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            final DatePicker picker = new DatePicker(context);
            if (maxYear != null) {
                Calendar max = Calendar.getInstance();
                max.set(maxYear, maxMonth - 1, 1, 23, 59, 59);
                max.set(Calendar.DAY_OF_MONTH, Math.min(maxDay, max.getActualMaximum(Calendar.DAY_OF_MONTH)));
                picker.setMaxDate(max.getTimeInMillis());
            }
            picker.updateDate(selectYear, selectMonth, selectDay);
            setUp(dialog, picker, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onDateSelected(new int[]{picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()});
                    }
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            return dialog;
        }
    }
}
