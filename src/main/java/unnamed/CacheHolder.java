/*
 * Closes every held store: each is flagged closed, any Closeable values in its map are closed
 * while holding that map's lock, its onCleared hook runs, and the registry is then emptied.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CacheHolder {
  public final HashMap<String, CloseableStore> entries = new HashMap<>();

  public final void closeAll() {
    for (CloseableStore val : entries.values()) {
      val.closed=true;
      Map<String, Object> map = val.values;
      if (map!=null){
        synchronized (map){
          for (Object val2 : val.values.values()) {
            if ((val2 instanceof Closeable)) {
              try {
                ((Closeable)val2).close();
              } catch (IOException e) {
                // An IOException escapes unchecked, so any later stores stay open and entries is
                // not cleared.
                throw new RuntimeException(e);
              }
            }
          }
        }
      }
      val.onCleared();
    }
    entries.clear();
  }

}
