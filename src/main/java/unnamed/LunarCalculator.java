/*
 * Converts Gregorian dates to lunar ones by counting days since 1900-01-31 and walking LUNAR_INFO
 * year by year, then month by month. It names solar terms by solving numerically for the day the
 * sun reaches each 15° step, and caches the two term days of every month asked for. All date
 * arithmetic goes through epochDay, so every method works in whole days since 1970-01-01. China
 * time enters only where a term's instant is turned into a calendar day.
 */
package unnamed;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Chinese lunisolar calendar arithmetic for 1900–2100: lunar dates from the month table below,
 * stem-branch year names, festivals, and the 24 solar terms from the sun's apparent longitude.
 */
public class LunarCalculator {

    /**
     * Shared by the month-grid builder, which clears it before each use.
     */
    public static final Calendar calendar = Calendar.getInstance();

    /**
     * One entry per lunar year from 1900 (starting 1900-01-31) to 2100. Bits 15..4: months 1..12,
     * set for a 30-day month, clear for 29 days; bits 3..0: the leap month (0 = none); bit 16: the
     * leap month has 30 days.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};

    public static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    public static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /**
     * Terms by apparent solar longitude / 15°, from 春分 (0°).
     */
    public static final String[] SOLAR_TERMS = {"春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑",
            "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒",
            "立春", "雨水", "惊蛰"};

    /**
     * Festival days by month - 1 (lunar months for the LUNAR tables); names at the same index.
     */
    public static final int[][] LUNAR_FESTIVAL_DAYS = {{1, 15}, {2}, {}, {}, {5}, {}, {7, 15}, {15}, {9}, {}, {}, {8}};
    public static final String[][] LUNAR_FESTIVAL_NAMES = {{"春节", "元宵节"}, {"龙抬头"}, {}, {}, {"端午节"}, {},
            {"七夕节", "中元节"}, {"中秋节"}, {"重阳节"}, {}, {}, {"腊八节"}};
    public static final int[][] SOLAR_FESTIVAL_DAYS = {{1}, {14}, {8, 12}, {1}, {1, 4}, {1}, {1}, {1}, {10}, {1}, {}, {25}};
    public static final String[][] SOLAR_FESTIVAL_NAMES = {{"元旦"}, {"情人节"}, {"妇女节", "植树节"}, {"愚人节"},
            {"劳动节", "青年节"}, {"儿童节"}, {"建党节"}, {"建军节"}, {"教师节"}, {"国庆节"}, {}, {"圣诞节"}};

    /** Days from 1970-01-01 to 1900-01-31, the first day of lunar year 1900. */
    private static final long LUNAR_EPOCH = epochDay(1900, 1, 31);

    /**
     * Cache keyed year * 100 + month (March 2024 is 202403), each value holding the two term days
     * of that month; filled under its own lock in getSolarTerm and never written after insertion.
     */
    private static final Map<Integer, int[]> termDays = new HashMap<>();

    public static int monthDays(int lunarYear, int month) {
        // 0x10000 >> month selects bit 16 - month: month 1 tests bit 15 (0x8000), month 12 tests
        // bit 4 (0x10). A year outside the table throws ArrayIndexOutOfBoundsException.
        return (LUNAR_INFO[lunarYear - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    public static int leapMonth(int lunarYear) {
        return LUNAR_INFO[lunarYear - 1900] & 0xf;
    }

    public static int leapDays(int lunarYear) {
        if (leapMonth(lunarYear) == 0) {
            return 0;
        }
        // Bit 16 counts only when a leap month exists; otherwise 0 is returned, so yearDays adds
        // nothing for it.
        return (LUNAR_INFO[lunarYear - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    public static int yearDays(int lunarYear) {
        int days = leapDays(lunarYear);
        for (int month = 1; month <= 12; month++) {
            days += monthDays(lunarYear, month);
        }
        return days;
    }

    /**
     * Lunar date and year name of a Gregorian date (from 1900-01-31 on).
     */
    public static GanZhi calculateGanZhi(GregorianDate solar) {
        // offset is the day count into lunar year 1900; 1900-01-31 itself gives 0, which ends as
        // month 1, day 1.
        long offset = epochDay(solar.year, solar.month, solar.day) - LUNAR_EPOCH;
        if (offset < 0) {
            throw new RuntimeException("Date before 1900-01-31 has no lunar year in the table");
        }
        int year = 1900;
        // Whole lunar years are subtracted until offset falls inside one; the walk stops at 2100.
        while (year < 2100 && offset >= yearDays(year)) {
            offset -= yearDays(year);
            year++;
        }
        int leap = leapMonth(year);
        boolean isLeap = false;
        int month;
        // A leap month follows the regular month of the same number, so its days are tested right
        // after that month's; with leap 4 and offset 0 left once months 1 to 4 are removed, the
        // date is day 1 of leap month 4.
        for (month = 1; month <= 12; month++) {
            int days = monthDays(year, month);
            if (offset < days) {
                break;
            }
            offset -= days;
            if (month == leap) {
                if (offset < leapDays(year)) {
                    isLeap = true;
                    break;
                }
                offset -= leapDays(year);
            }
        }
        GanZhi result = new GanZhi();
        result.year = year;
        result.month = month;
        // offset is zero-based within the month, hence the + 1.
        result.day = (int) offset + 1;
        result.leap = isLeap;
        // The cycle counts from year 4: 1984 gives indices (1980 % 10, 1980 % 12) = (0, 0), so 甲子.
        result.yearName = STEMS[(year - 4) % 10] + BRANCHES[(year - 4) % 12];
        return result;
    }

    /**
     * The lunar year, 1-based month (a leap month keeps its number) and day.
     */
    public static GregorianDate toLunar(GregorianDate solar) {
        // leap and yearName are dropped, so a day in a leap month and the same day of the regular
        // month with that number give equal results.
        GanZhi lunar = calculateGanZhi(solar);
        return new GregorianDate(lunar.year, lunar.month, lunar.day);
    }

    /**
     * Day numbers of a month (1-based) in six Monday-first weeks; cells outside the month hold -1.
     */
    public static int[][] getMonthDayGrid(int year, int month) {
        int[][] grid = new int[6][7];
        long first = epochDay(year, month, 1);
        // 1970-01-01 was a Thursday, index 3 in a Monday-first week.
        int column = (int) Math.floorMod(first + 3, 7L);
        // Month length is the gap to the next month's first day; December rolls over to January of
        // the next year, and February 2024 gives 29.
        int length = (int) (epochDay(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1, 1) - first);
        for (int cell = 0; cell < 42; cell++) {
            // With the 1st on a Thursday (column 3), cells 0 to 2 give days -2 to 0 and hold -1,
            // and cell 3 gets day 1. 42 cells suffice: a 31-day month starting on Sunday (column
            // 6) ends at cell 36.
            int day = cell - column + 1;
            grid[cell / 7][cell % 7] = day >= 1 && day <= length ? day : -1;
        }
        return grid;
    }

    /**
     * The solar term falling on that date (China time), or null. Each month has two.
     */
    public static String getSolarTerm(int year, int month, int day) {
        int key = year * 100 + month;
        int[] days;
        // The lock covers lookup and fill, so two threads never compute the same month at once;
        // reading days after it relies on the arrays never being written after put.
        synchronized (termDays) {
            days = termDays.get(key);
            if (days == null) {
                days = new int[2];
                for (int i = 0; i < 2; i++) {
                    // Month 1 starts at 285° (小寒) and each month adds 30°, the second term 15°
                    // later; March gives 345° (惊蛰) and 360 % 360 = 0° (春分). The first guesses are
                    // days 6 and 21.
                    double longitude = (285 + 30 * (month - 1) + 15 * i) % 360;
                    days[i] = dayOfTerm(year, month, 6 + 15 * i, longitude);
                }
                termDays.put(key, days);
            }
        }
        for (int i = 0; i < 2; i++) {
            if (days[i] == day) {
                // The longitude is recomputed and divided by 15 to index SOLAR_TERMS, e.g. 285 /
                // 15 = 19, 小寒.
                return SOLAR_TERMS[(((285 + 30 * (month - 1) + 15 * i) % 360) / 15)];
            }
        }
        return null;
    }

    /**
     * Day of month on which the sun reaches the longitude, found from a first guess by Newton steps.
     */
    private static int dayOfTerm(int year, int month, int guessDay, double longitude) {
        // 2440587.5 is the Julian date of 1970-01-01 00:00, so jde starts at midnight of the
        // guessed day.
        double jde = 2440587.5 + epochDay(year, month, guessDay);
        for (int i = 0; i < 8; i++) {
            double diff = longitude - sunLongitude(jde);
            // Wraps diff into [-180, 180) so a target near 0° is reached the short way: 0 - 359.5
            // = -359.5 becomes 0.5.
            diff -= 360 * Math.floor((diff + 180) / 360);
            // The sun moves about 360° in 365.2422 days, so the remaining angle becomes a day
            // step; eight steps are always taken, with no convergence test.
            jde += diff * 365.2422 / 360;
        }
        // deltaT seconds turn dynamical time into UT; adding 8 hours and flooring picks the
        // calendar day in UTC+8, and subtracting the month's first day number gives the day of
        // month, 1 for the first.
        double utc = jde - deltaT(year) / 86400.0;
        long chinaDay = (long) Math.floor(utc + 8 / 24.0 - 2440587.5);
        return (int) (chinaDay - epochDay(year, month, 1)) + 1;
    }

    /**
     * Apparent geocentric longitude of the sun in degrees (low-precision solar theory, ~0.01°).
     */
    static double sunLongitude(double jde) {
        // t counts Julian centuries of 36525 days from 2451545.0, which is 2000-01-01 12:00.
        double t = (jde - 2451545.0) / 36525;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        // l0 is the mean longitude and m the mean anomaly; c, the equation of the centre, turns
        // mean into true longitude.
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        // The constant and the omega term correct for aberration and nutation, giving apparent
        // rather than geometric longitude; the next line wraps it into [0, 360).
        double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        return lambda - 360 * Math.floor(lambda / 360);
    }

    /**
     * Terrestrial minus universal time in seconds, interpolated between observed and projected values.
     */
    private static double deltaT(int year) {
        int[] years = {1900, 1910, 1920, 1930, 1940, 1950, 1960, 1970, 1980, 1990, 2000, 2010, 2020, 2050, 2100};
        double[] values = {-2.7, 10.4, 21.2, 24.0, 24.3, 29.1, 33.1, 40.2, 50.5, 56.9, 63.8, 66.1, 69.4, 93, 203};
        if (year <= years[0]) {
            return values[0];
        }
        for (int i = 1; i < years.length; i++) {
            if (year <= years[i]) {
                // Linear interpolation: 2015 gives 66.1 + 3.3 * 5 / 10 = 67.75 s; years after 2100
                // keep 203 and years up to 1900 keep -2.7.
                return values[i - 1] + (values[i] - values[i - 1]) * (year - years[i - 1]) / (years[i] - years[i - 1]);
            }
        }
        return values[values.length - 1];
    }

    /**
     * Days since 1970-01-01 of a proleptic Gregorian date.
     */
    static long epochDay(int year, int month, int day) {
        // Years are shifted to start on 1 March so the leap day is the last day; January and
        // February count in the previous year.
        long y = month <= 2 ? year - 1 : year;
        long era = Math.floorDiv(y, 400);
        long yoe = y - era * 400;
        // Day of the March-based year: March 1 gives (153 * 0 + 2) / 5 + 0 = 0, February 1
        // (shifted month 11) gives 1685 / 5 = 337.
        long doy = (153L * (month + (month > 2 ? -3 : 9)) + 2) / 5 + day - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        // 146097 is the day count of a 400-year cycle; 1970-01-01 gives y 1969, era 4, yoe 369,
        // doy 306, doe 135080, and 584388 + 135080 - 719468 = 0.
        return era * 146097 + doe - 719468;
    }
}
