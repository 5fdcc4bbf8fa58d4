/*
 * Checks the lunar calendar helpers against fixed dates: LunarCalculator's conversion to year
 * name, month and day including a leap month, its solar-term lookup and its Monday-first month
 * grid, then LunarDay's display texts built from them. lunar puts year name, leap mark, month and
 * day into one string so a single comparison covers every field. The dates reach both ends of the
 * supported range, and a year past it must throw.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Lunar texts of the calendar and check-in widgets against known dates. */
public class LunarCalendarTest {

    private static String lunar(int y, int m, int d) {
        GanZhi g = LunarCalculator.calculateGanZhi(new GregorianDate(y, m, d));
        // A leap month is marked with 闰 before its number, so 2023's leap second month prints as
        // 闰2.
        return g.yearName + " " + (g.leap ? "闰" : "") + g.month + "/" + g.day;
    }

    @Test
    public void lunarDatesOfKnownDays() {
        assertEquals("庚子 1/1", lunar(1900, 1, 31));
        assertEquals("庚辰 1/1", lunar(2000, 2, 5));
        assertEquals("甲辰 1/1", lunar(2024, 2, 10));
        // The day before the 2024 lunar new year still belongs to the previous lunar year, on its
        // 30th day.
        assertEquals("癸卯 12/30", lunar(2024, 2, 9));
        // 2023 has a leap second month: 2023-03-22 is 闰二月初一.
        assertEquals("癸卯 闰2/1", lunar(2023, 3, 22));
        assertEquals("癸卯 2/30", lunar(2023, 3, 21));
        assertEquals("乙巳 8/15", lunar(2025, 10, 6));
        // 2100 still converts, while 2101 is refused in the last test.
        assertEquals("庚申 1/1", lunar(2100, 2, 9));
        // 1 January 2024 comes before that year's lunar new year on 10 February, so its lunar year
        // is 2023.
        assertEquals(2023, LunarCalculator.toLunar(new GregorianDate(2024, 1, 1)).year);
    }

    @Test
    public void solarTermsOf2024() {
        assertEquals("立春", LunarCalculator.getSolarTerm(2024, 2, 4));
        assertEquals("春分", LunarCalculator.getSolarTerm(2024, 3, 20));
        assertEquals("清明", LunarCalculator.getSolarTerm(2024, 4, 4));
        assertEquals("夏至", LunarCalculator.getSolarTerm(2024, 6, 21));
        assertEquals("冬至", LunarCalculator.getSolarTerm(2024, 12, 21));
        assertEquals("小寒", LunarCalculator.getSolarTerm(2025, 1, 5));
        // A day without a solar term gives null.
        assertNull(LunarCalculator.getSolarTerm(2024, 2, 5));
    }

    @Test
    public void monthGridStartsOnMonday() {
        // Months are 1-based here: September 2024 starts on a Sunday, so in a Monday-first row its
        // 1 sits in the last cell and its 30th opens a sixth row; -1 marks empty cells.
        int[][] grid = LunarCalculator.getMonthDayGrid(2024, 9);
        assertArrayEquals(new int[]{-1, -1, -1, -1, -1, -1, 1}, grid[0]);
        assertArrayEquals(new int[]{30, -1, -1, -1, -1, -1, -1}, grid[5]);
    }

    @Test
    public void dayTextsFromTheGrid() {
        LunarDay newYear = LunarDay.getInstance(2024, 2, 10);
        assertEquals("初一", newYear.getChineseDay());
        assertTrue(newYear.festivals.festivals.contains("春节"));
        assertTrue(newYear.isWeekend);
        // A solar term replaces the day text; other days show 初/十/廿/三 numerals.
        assertEquals("立春", LunarDay.getInstance(2024, 2, 4).getSolarTerm());
        // On a day with no term, getSolarTerm falls back to the day text, here the fifteenth.
        assertEquals("十五", LunarDay.getInstance(2024, 2, 24).getSolarTerm());
        assertEquals("廿一", LunarDay.getInstance(2024, 3, 1).getChineseDay());
        assertEquals("三十", LunarDay.getInstance(2024, 2, 9).getChineseDay());
        assertFalse(LunarDay.getInstance(2024, 2, 6).isWeekend);
        assertTrue(ChineseNumerals.isNumeral("初八"));
        assertFalse(ChineseNumerals.isNumeral("春节"));
    }

    @Test(expected = RuntimeException.class)
    public void yearOutsideTheTableIsRefused() {
        LunarDay.getInstance(2101, 1, 1);
    }
}
