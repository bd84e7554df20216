package unnamed;

import android.util.Log;

/** Writes the library's messages to Android's log. */
public final class Logger {

    private Logger() {
    }

    public static void log(final String tag, final String message) {
        Log.d(tag, message);
    }
}
