// Stand-in for the `sing` utility library's string helper (not served by any registry).
package sing.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
