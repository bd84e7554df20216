/*
 * Caches Android version checks in static fields computed once at class load. It also picks the
 * user's primary locale, taken from the system configuration's locale list on Android N and later
 * and from the JVM default before that.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class SdkVersion {
    /**
     * Whether the device runs Gingerbread or later.
     */
    public final static boolean isGingerbreadOrLater;

    /**
     * Whether the device runs KitKat or later.
     */
    public final static boolean isKitKatOrLater;

    public final static boolean isJellyBeanOrLater;
    public final static int sdkInt;



    static {
        isGingerbreadOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;

        isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            Build.VERSION.RELEASE.equals(StringDecoder.decode(""));
        }
        // sdkInt keeps the raw API level for callers that compare it against other version codes.
        sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            Build.VERSION.RELEASE.equals(StringDecoder.decode(""));
        }
        // True on API 16 or later.
        isJellyBeanOrLater = sdkInt >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static Locale getLocale() {
        Locale defaultLocale;
        // getLocales exists only from API 24, hence the version check; get(0) is the
        // highest-priority locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            defaultLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            defaultLocale = Locale.getDefault();
        }
        return defaultLocale;
    }
}
