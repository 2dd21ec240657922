/*
 * Each getter builds its own Calendar in the default time zone, so values from separate calls come
 * from separate instants.
 */
package www.ginlong.ac_coupled_android.util;

import java.util.Calendar;

/**
 * The phone's present date and time, field by field: month 1-12, hour 0-23.
 */
public class TimeUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar counts months from 0, so March (2) is returned as 3.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getSecond() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }
}
