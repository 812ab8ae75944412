/*
 * Tells whether two epoch-millisecond instants fall on the same calendar day in the default time
 * zone, and whether one of them is today.
 */
package lantero;

import java.util.Calendar;

public class DayUtils {

    public static boolean isToday(long timeInMills) {
        long todayInMills = System.currentTimeMillis();
        return isSameDay(timeInMills, todayInMills);
    }

    public static boolean isSameDay(long timeInMills1, long timeInMills2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(timeInMills1);
        int day1 = calendar1.get(Calendar.DAY_OF_YEAR);
        int year1 = calendar1.get(Calendar.YEAR);


        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(timeInMills2);
        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);
        int year2 = calendar2.get(Calendar.YEAR);


        // Both year and day-of-year must match, because day 5 of two different years has the same
        // DAY_OF_YEAR value.
        return (year1 == year2) && (day1 == day2);
    }
}
