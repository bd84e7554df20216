/*
 * Turns dates into text through one shared SimpleDateFormat, and turns epoch-millisecond
 * timestamps into Date objects. The formatter's pattern comes from StringDecoder and its locale
 * from SdkVersion.getLocale(). format uses that shared formatter, while formatWith lets a caller
 * supply its own.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    /**
     * Built once when the class loads, so the locale is fixed at that moment and later system
     * locale changes do not reach this formatter.
     */
    private final static DateFormat dateFormat = new SimpleDateFormat(
            StringDecoder.decode(""),
            SdkVersion.getLocale()
    );

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static String format(Date date) {
        return formatWith(date, dateFormat);
    }

    /**
     * Delegates straight to the given formatter, so the pattern, locale and time zone of the
     * output are whatever that formatter carries.
     */
    public static String formatWith(Date date, DateFormat dateFormat) {
        return dateFormat.format(date);
    }

    /**
     * The timestamp counts milliseconds from the Unix epoch; for example, 1000 gives a Date one
     * second after it.
     */
    public static Date toDate(long timestamp) {
        return new Date(timestamp);
    }

}
