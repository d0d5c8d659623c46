package sale.clear.behavior.android.helpers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class ListHelper {
    public static boolean hasItem(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Drops repeated values and keeps the first-seen order.
     */
    public static List<String> convertToDistinctList(List<String> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /**
     * Joins the items with "|", so an empty list gives "".
     */
    public static String convertToString(List<String> list) {
        return String.join("|", list);
    }
}
