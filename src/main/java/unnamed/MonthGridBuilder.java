/*
 * Builds a 6×7 grid of LunarDay cells for one Gregorian year and month. A first pass converts each
 * in-month cell to a lunar date through LunarCalculator and collects the lunar festival, solar
 * festival and solar term names into a Festivals object. A shared Calendar then walks the month to
 * find its Saturdays and Sundays. A second pass creates the LunarDay cells and attaches the
 * festivals, the today and weekend flags and the solar term. Grid cells holding -1 stay null in
 * the result.
 */
package unnamed;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class MonthGridBuilder {

    public static final Map<Integer, Map<Integer, LunarDay[][]>> cache = new WeakHashMap<>();

    /**
     * Throws RuntimeException for a year outside 1900 to 2100; the check runs for each in-month
     * cell before its lunar conversion.
     */
    public final LunarDay[][] buildMonthGrid(int year, int month) {
        LunarDay[][] days = new LunarDay[6][7];
        int[][] monthDays = LunarCalculator.getMonthDayGrid(year, month);
        int[][] solarDays = LunarCalculator.getMonthDayGrid(year, month);
        // 转为阴历
        GregorianDate solarDate = new GregorianDate(2000, 1, 1);
        GregorianDate lunarDate;
        // 计算阳历、阴历节日
        Festivals[][] festivals = new Festivals[6][7];
        for (int week = 0; week < festivals.length; week++) {
            for (int day = 0; day < festivals[0].length; day++) {
                int solarDay = solarDays[week][day];
                if (solarDay == -1) {
                    continue;
                }
                festivals[week][day] = new Festivals();
                if (year < 1900 || year > 2100) {
                    throw new RuntimeException("Year should be between 1900 and 2100");
                }
                solarDate.year = year;
                solarDate.month = month;
                solarDate.day = solarDay;
                lunarDate = LunarCalculator.toLunar(solarDate);
                // The festival tables are parallel arrays indexed by month minus one: for lunar
                // month 8, row 7 of LUNAR_FESTIVAL_DAYS lists the days and the same position in
                // LUNAR_FESTIVAL_NAMES gives the name; the first matching day wins.
                int[] lunarFestivalDays = LunarCalculator.LUNAR_FESTIVAL_DAYS[lunarDate.month - 1];
                // 阴历节日
                String lunarFestival = null;
                for (int i = 0; i < lunarFestivalDays.length; ++i) {
                    if (lunarDate.day == lunarFestivalDays[i]) {
                        lunarFestival = LunarCalculator.LUNAR_FESTIVAL_NAMES[lunarDate.month - 1][i];
                        break;
                    }
                }
                if (ChineseNumerals.hasText(lunarFestival)) {
                    festivals[week][day].festivals.add(lunarFestival);
                }
                // 阳历节日
                int[] solarFestivalDays = LunarCalculator.SOLAR_FESTIVAL_DAYS[solarDate.month - 1];
                String solarFestival = null;
                for (int i = 0; i < solarFestivalDays.length; ++i) {
                    if (solarDate.day == solarFestivalDays[i]) {
                        solarFestival = LunarCalculator.SOLAR_FESTIVAL_NAMES[solarDate.month - 1][i];
                        break;
                    }
                }
                if (ChineseNumerals.hasText(solarFestival)) {
                    festivals[week][day].festivals.add(solarFestival);
                }
                // 节气
                String solarTerm = LunarCalculator.getSolarTerm(year, month, solarDate.day);
                if (ChineseNumerals.hasText(solarTerm)) {
                    festivals[week][day].festivals.add(solarTerm);
                }
            }
        }
        Set<Integer> weekendDays = new HashSet<>();
        // 计算本月的周末
        {
            // The shared calendar is cleared before set so fields left from earlier use cannot
            // shift the start date; it then steps one day at a time from the 1st until the month
            // changes, which is 30 steps for a 30-day month.
            Calendar calendar = LunarCalculator.calendar;
            calendar.clear();
            calendar.set(year, month - 1, 1);
            do {
                int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
                if (weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY) {
                    weekendDays.add(calendar.get(Calendar.DAY_OF_MONTH));
                }
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            } while (calendar.get(Calendar.MONTH) == month - 1);
        }

        // monthDays and solarDays come from identical calls, so festivals[week][day] lines up with
        // the cell built here.
        for (int week = 0; week < days.length; week++) {
            for (int day = 0; day < days[week].length; day++) {
                if (monthDays[week][day] == -1) {
                    continue;
                }
                LunarDay lunar = new LunarDay(year, month, monthDays[week][day]);
                String lunarText = StringHelper.join(new StringBuilder(), lunar.day, "");
                lunar.festivals = festivals[week][day];

                // 设置是否为今天
                Calendar calendar = Calendar.getInstance();
                Calendar today = Calendar.getInstance();
                calendar.set(lunar.year, lunar.month - 1, lunar.day);
                lunar.isToday = calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                        && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                        && calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);

                // 如果当前日期包含在周末则设置为周末
                if (weekendDays.contains(lunar.day)) {
                    lunar.isWeekend = true;
                }

                // 计算节气
                if (ChineseNumerals.hasText(lunarText)) {
                    lunar.solarTerm = LunarCalculator.getSolarTerm(year, month, lunar.day);
                }

                days[week][day] = lunar;
            }
        }
        return days;
    }

    public static volatile MonthGridBuilder instance;
}
