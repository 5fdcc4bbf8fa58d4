/*
 * Extends NamedTypedEntity with one long, read and written under the "value" key after the
 * superclass handles its own fields. Checked JSON errors escape as unchecked throws through
 * sneakyThrow.
 */
package unnamed;

import org.json.JSONObject;
import org.json.JSONStringer;

public class LongProperty extends NamedTypedEntity {

    public long value;

    @Override
    public void readFromJson(JSONObject json) {
        try {
            super.readFromJson(json);
            // getLong throws when the key is absent or cannot be read as a long, and that error is
            // rethrown unchecked.
            this.value = json.getLong("value");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void writeToJson(JSONStringer json) {
        try {
            super.writeToJson(json);
            json.key("value").value(this.value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && LongProperty.class == obj.getClass()) {
            if (!super.equals(obj)) {
                return false;
            } else {
                LongProperty longProperty = (LongProperty) obj;
                return this.value == longProperty.value;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the high and low halves together. For example, value 1L<<32 becomes 4294967297
        // after the xor, which casts to the int 1.
        result = 31 * result + (int) (this.value ^ (this.value >>> 32));
        return result;
    }

    @Override
    public String getType() {
        return "long";
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as is; the RuntimeException
        // return type lets callers write "throw".
        throw (T) thrown;
    }
}
