/*
 * True for null and for a zero-length string; whitespace counts as content.
 */
package www.ginlong.ac_coupled_android.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
