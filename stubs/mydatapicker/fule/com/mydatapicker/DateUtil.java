package fule.com.mydatapicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * REPLACEMENT for the date helpers of the fule.com.mydatapicker library, which no package registry
 * serves; written from the app's calls only. Dates are text as "yyyy-MM-dd".
 */
public class DateUtil {

    /** {year, month 1-12, day} of a "yyyy-MM-dd" date. */
    public static List<Integer> getDateForString(String date) {
        List<Integer> parts = new ArrayList<>();
        for (String part : date.split("-")) {
            parts.add(Integer.parseInt(part.trim()));
        }
        return parts;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
