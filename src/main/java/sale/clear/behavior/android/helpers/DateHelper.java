/*
 * Two static date utilities: one formats epoch milliseconds as local ISO text, and one shifts a
 * Date by minutes.
 */
package sale.clear.behavior.android.helpers;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;

public final class DateHelper {
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String toIsoLocalDateTime(Long time) {
        // The millis are read in the device's default zone, and the output has no offset, e.g.
        // yyyy-MM-ddTHH:mm:ss plus a fraction only when it is non-zero; a null time fails on
        // unboxing.
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(LocalDateTime.ofInstant(new Date(time).toInstant(), ZoneId.systemDefault()));
    }

    public static Date addMinutes(Date date, int minutes) {
        // Calendar carries any overflow into hours and days, so 23:50 plus 15 minutes gives 00:05
        // of the next day, and a negative count moves the date back.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }
}
