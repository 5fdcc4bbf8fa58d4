/*
 * Holds one date's year, month and day, plus display flags, festivals, solar term and lazily
 * computed GanZhi data, and turns the day into a short Chinese label. getInstance finds a day by
 * building or reusing a whole month grid from MonthGridBuilder's per-year cache and then scanning
 * that grid. getSolarTerm tries three sources in order: a numeral-looking first festival, then the
 * solar term, then the label that getChineseDay builds from ganZhi.day.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class LunarDay {

    public boolean isToday, isWeekend;
    public String solarTerm;
    public Festivals festivals;
    public int year, month, day;

    public GanZhi ganZhi;

    public LunarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }


    public static LunarDay getInstance(int year, int month, int day) {
        // Double-checked locking creates the shared builder only once, but the cache below is read
        // and written outside the lock.
        if (MonthGridBuilder.instance == null) {
            synchronized (MonthGridBuilder.class) {
                if (MonthGridBuilder.instance == null) {
                    MonthGridBuilder.instance = new MonthGridBuilder();
                }
            }
        }
        MonthGridBuilder builder = MonthGridBuilder.instance;
        Map<Integer, LunarDay[][]> monthCache = MonthGridBuilder.cache.get(year);
        LunarDay[][] calendar;
        // A missing or empty year map gets this month's grid and is stored. Otherwise only a
        // missing month is built, so each month grid is computed once per stored year map.
        if (monthCache == null || monthCache.size() == 0) {
            if (monthCache == null) {
                monthCache = new HashMap<>();
            }
            calendar = builder.buildMonthGrid(year, month);
            monthCache.put(month, calendar);
            MonthGridBuilder.cache.put(year, monthCache);
        } else {
            calendar = monthCache.get(month);
            if (calendar == null) {
                calendar = builder.buildMonthGrid(year, month);
                monthCache.put(month, calendar);
            }
        }

        // Grid cells may be null, so null cells are skipped. The first cell whose day matches is
        // returned, and only the day field is compared, never year or month.
        for (final LunarDay[] lunarCalendars : calendar) {
            for (final LunarDay lunarCalendar : lunarCalendars) {
                if (lunarCalendar != null && lunarCalendar.day == day) {
                    return lunarCalendar;
                }
            }
        }

        // Reached when no non-null cell in the grid has the requested day.
        throw new RuntimeException("This day is NOT FOUND!");
    }

    /**
     * festivals must be non-null here; an empty collection goes straight to the fallback.
     */
    public String getSolarTerm() {
        if (!festivals.festivals.isEmpty()) {
            String first = festivals.festivals.iterator().next();
            if (ChineseNumerals.isNumeral(first)) {
                return first;
            }
        }

        return solarTerm != null ? solarTerm : getChineseDay();
    }

    /**
     * Computes ganZhi on first use and keeps it. The label is built from the decimal digits of
     * ganZhi.day. Day 7 gives PREFIXES[0]+DIGITS[7], day 10 gives PREFIXES[0]+PREFIXES[1], day 14
     * gives PREFIXES[1]+DIGITS[4], and day 20 gives PREFIXES[2]+PREFIXES[1].
     */
    public String getChineseDay() {
        if (ganZhi == null) {
            if (ganZhi == null) {
                ganZhi = LunarCalculator.calculateGanZhi(new GregorianDate(year, month, day));
            }
            this.ganZhi = ganZhi;
        }
        char[] chars = String.valueOf(ganZhi.day).toCharArray();

        String result = "";
        // Only the digits 1 to 9 match here, so a day of 0 matches nothing and the method returns
        // an empty string.
        if (chars.length == 1) {
            for (int i = 1; i < 10; i++) {
                if (chars[0] == String.valueOf(i).charAt(0)) {
                    result = ChineseNumerals.PREFIXES[0] + ChineseNumerals.DIGITS[i];
                }
            }

        } else if (chars[0] == '1') {
            if (chars[1] == '0') {
                result = ChineseNumerals.PREFIXES[0] + ChineseNumerals.PREFIXES[1];
            } else {
                for (int i = 1; i < 10; i++) {
                    if (chars[1] == String.valueOf(i).charAt(0)) {
                        result = ChineseNumerals.PREFIXES[1] + ChineseNumerals.DIGITS[i];
                    }
                }
            }
        } else if (chars[0] == '2') {
            if (chars[1] == '0') {
                result = ChineseNumerals.PREFIXES[2] + ChineseNumerals.PREFIXES[1];
            } else {
                for (int i = 1; i < 10; i++) {
                    if (chars[1] == String.valueOf(i).charAt(0)) {
                        result = ChineseNumerals.PREFIXES[2] + ChineseNumerals.DIGITS[i];
                    }
                }
            }
        } else {
            // This branch takes any leading digit other than 1 or 2. Day 30 gives
            // PREFIXES[3]+PREFIXES[1], and day 31 gives PREFIXES[3]+DIGITS[1].
            if (chars[1] == '0') {
                result = ChineseNumerals.PREFIXES[3] + ChineseNumerals.PREFIXES[1];
            } else {
                for (int i = 1; i < 10; i++) {
                    if (chars[1] == String.valueOf(i).charAt(0)) {
                        result = ChineseNumerals.PREFIXES[3] + ChineseNumerals.DIGITS[i];
                    }
                }
            }
        }

        return result;
    }

    @Override
    public String toString() {
        return "LunarCalendar{" +
                "isToday=" + isToday +
                ", isWeekend=" + isWeekend +
                ", solarTerm='" + solarTerm + '\'' +
                ", festivals=" + festivals +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                '}';
    }

}
