/*
 * Checks that DateUtils turns a millisecond timestamp into a Date and formats it with the given
 * formatter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void formatsATimestampWithTheGivenFormat() {
        // A fixed pattern, Locale.US and UTC keep the expected text independent of the host's
        // locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        assertEquals("2026-12-16 16:04:15", DateUtils.formatWith(DateUtils.toDate(1797437055000L), format));
    }
}
