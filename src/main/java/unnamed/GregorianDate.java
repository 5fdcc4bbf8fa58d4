/*
 * Holds a year, month and day, checking only that the year lies in 1900–2100, and formats the
 * three fields as a readable string.
 */
package unnamed;

public class GregorianDate
{
  public int year, month, day;
  public GregorianDate(int i, int i2, int i3) {
    // Both bounds are inclusive, so 1900 and 2100 pass and 1899 throws; month and day are stored
    // unchecked, so 0 or 13 is accepted.
    if ((i < 1900) || (i > 2100)) {
      throw new RuntimeException("Year should be between 1900 and 2100");
    }
    this.year = i;
    this.month = i2;
    this.day = i3;
  }
  
  @Override
  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    
    localStringBuilder.append("Gregorian{");
    localStringBuilder.append("year=").append(this.year);
    localStringBuilder.append(", month=").append(this.month);
    localStringBuilder.append(", day=").append(this.day);
    localStringBuilder.append('}');
    return localStringBuilder.toString();
  }
}
