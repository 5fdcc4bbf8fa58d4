/*
 * Plain holder for a lunar date. toString prints the year name, then a 闰 mark for an intercalary
 * month, then month and day.
 */
package unnamed;

/**
 * A lunar date with the stem-branch (干支) name of its lunar year.
 */
public class GanZhi {

    public int year, month, day;
    /**
     * True when month is the intercalary (闰) month of that number.
     */
    public boolean leap;
    /**
     * Heavenly stem and earthly branch of the lunar year, e.g. "甲辰" for 2024.
     */
    public String yearName;

    @Override
    public String toString() {
        // For example, yearName "甲辰" with leap true, month 4 and day 5 prints GanZhi{甲辰年 闰4月5日}.
        return "GanZhi{" + yearName + "年 " + (leap ? "闰" : "") + month + "月" + day + "日}";
    }
}
