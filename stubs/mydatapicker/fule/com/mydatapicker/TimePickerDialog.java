package fule.com.mydatapicker;

import android.app.Dialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * REPLACEMENT for the time picker dialog of the fule.com.mydatapicker library, which no package
 * registry serves; written from the app's calls only. Android's own 24-hour TimePicker in a dialog
 * with Cancel and OK: OK hands the chosen time to the listener as {hour 0-23, minute}.
 */
public class TimePickerDialog extends Dialog {

    public interface OnTimeSelectedListener {
        void onTimeSelected(int[] times);
    }

    private TimePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private OnTimeSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnTimeSelectedListener(OnTimeSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerDialog create() {
            TimePickerDialog dialog = new TimePickerDialog(context);
            final TimePicker picker = new TimePicker(context);
            picker.setIs24HourView(true);
            DatePickerDialog.setUp(dialog, picker, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onTimeSelected(new int[]{picker.getCurrentHour(), picker.getCurrentMinute()});
                    }
                }
            });
            return dialog;
        }
    }
}
