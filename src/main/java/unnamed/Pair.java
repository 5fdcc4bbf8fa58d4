package unnamed;

import java.util.Objects;

/**
 * Holds two values in final fields; either value may be null.
 */
public class Pair<F, S> {
    /**
     * Second object in this <code>Pair</code>.
     */
    public final S second;
    /**
     * First object in this <code>Pair</code>.
     */
    public final F first;

    /**
     * Constructor for a <code>Pair</code>.
     *
     * @param first  the first object in the <code>Pair</code>
     * @param second the second object in the pair
     */
    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link Pair} to which this one is to be checked for equality
     * @return true if the underlying objects of the Pair are both considered
     * equal
     */
    @Override
    @SuppressWarnings("rawtypes")
    public boolean equals(Object o) {
        // Also returns false for null. Type arguments are not checked, so pairs with different
        // declared types but equal values are equal.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair other = (Pair) o;
        return Objects.equals(other.first, this.first)
                && Objects.equals(other.second, this.second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Pair
     */
    @Override
    public int hashCode() {
        // Null maps to 0 to match equals. With XOR, (a, b) and (b, a) share a hash code, and (a,
        // a) hashes to 0.
        return (first == null ? 0 : first.hashCode())
                ^ (second == null ? 0 : second.hashCode());
    }

    /**
     * Converts the <code>Pair</code> to a <code>String</code> representation.
     *
     * @return a <code>String</code> representation of the <code>Pair</code>.
     */
    @Override
    public String toString() {
        return StringHelper.newBuilder("Pair{")
                .append(first).append(" ")
                .append(second).append("}")
                .toString();
    }
}
