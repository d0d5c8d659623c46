/*
 * Static conversions of booleans to 1/0 and of int arrays to digit strings.
 */
package sale.clear.behavior.android.helpers;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class ConverterHelper {
    /**
     * Returns "1" for true and "0" for false, through ToBit.
     */
    public static String ToBitString(boolean value) {
        return String.valueOf(ToBit(value));
    }

    public static int ToBit(boolean value) {
        return (value) ? 1 : 0;
    }

    /**
     * Joins the decimal forms with no separator, so {1, 23, 0} becomes "1230" and an empty array
     * gives ""; streams need API level N.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String IntArrayToString(int[] array)
    {
        return IntStream.of(array)
                .mapToObj(String::valueOf)
                .collect(Collectors.joining(""));
    }
}
