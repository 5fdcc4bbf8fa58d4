package unnamed;

public final class Checks {
    /**
     * Returns the value unchanged so it can be checked inline; zero is rejected.
     */
    public static int checkPositive(int i, String str) {
        if (i <= 0) {
            throw new IllegalArgumentException(str + " > 0 required but it was " + i);
        }
        return i;
    }
}
