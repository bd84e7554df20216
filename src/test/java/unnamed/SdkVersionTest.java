/*
 * Checks that SdkVersion reports the running SDK level, that its version flags hold at that level,
 * and that it takes the first locale of the configuration.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SdkVersionTest {

    @Test
    @Config(qualifiers = "fr-rCA")
    public void followsTheDeviceVersionAndItsFirstLocale() {
        assertEquals(Build.VERSION.SDK_INT, SdkVersion.sdkInt);
        // All three flags are expected true on the SDK level Robolectric runs.
        assertTrue(SdkVersion.isGingerbreadOrLater && SdkVersion.isKitKatOrLater && SdkVersion.isJellyBeanOrLater);
        assertEquals(Locale.CANADA_FRENCH, SdkVersion.getLocale());
    }
}
