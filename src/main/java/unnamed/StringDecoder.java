package unnamed;

/**
 * Stand-in for the code's hidden-string decoder: it decodes nothing and hands back its argument
 * as it is, so every hidden string stays hidden (an empty string here).
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
