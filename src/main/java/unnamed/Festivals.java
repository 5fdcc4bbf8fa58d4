/*
 * Holds a mutable set of festival names and renders them as "Festivals{...}". The names are joined
 * with no separator, in the set's unspecified HashSet order.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class Festivals {

  public Set<String> festivals = new HashSet<>();

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    for (String festival : festivals) {
      builder.append(festival);
    }
    return StringHelper.newBuilder("Festivals{")
      .append(builder.toString())
      .append("}")
      .toString();
  }
}
