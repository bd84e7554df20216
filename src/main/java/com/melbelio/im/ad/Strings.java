package com.melbelio.im.ad;

/**
 * Stand-in for the ad code's hidden-string decoder: it decodes nothing and hands back its argument
 * as it is, so every hidden string stays hidden (an empty string here).
 */
public final class Strings {

    private Strings() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
