/*
 * Counts signed whole days from today's local midnight.
 */
package unnamed;

import java.util.Calendar;

public class TimeUtils {
    /**
     * Whole days from today's local midnight to the given time: positive ahead, negative past.
     */
    public static long daysFromToday(long time) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // floorDiv rounds toward minus infinity. Tomorrow at 10:00 is 34 hours ahead and gives 1;
        // yesterday at 10:00 is 14 hours back and gives -1, not 0.
        return Math.floorDiv(time - today.getTimeInMillis(), 24L * 60 * 60 * 1000);
    }
}
