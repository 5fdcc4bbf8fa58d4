package unnamed;

public class StringDecoder {

    public static final String[] stringTable = new String[] { "" };

    // Derives a start offset from the packed key, then walks the mixer state to produce one char per step.
    public static String decode(long encoded) {

        long state = 0xFFFFFFFFL & encoded;

        long hash = (state ^ (state >>> 33)) * 7109453100751455733L;

        long seed = StringMixer.mix(
            ((hash ^ (hash >>> 28)) * -3808689974395783757L) >>> 32
        );

        long key = StringMixer.mix(seed);

        int offset = (int) (
            (encoded           >>> 32) ^
            ((seed      >>> 32) & 0xFFFF) ^
            ((key       >>> 16) & 0xFFFF0000L)
        );

        long cursor = StringMixer.advance(offset, stringTable, key);

        char[] res = new char[(char) ((cursor >>> 32) & 0xFFFF)];

        for (char i = 0; i < res.length; i++) {
            cursor = StringMixer.advance(offset + i + 1, stringTable, cursor);
            res[i] = (char) ((cursor >>> 32) & 0xFFFF);
        }

        return new String(res);
    }

}
