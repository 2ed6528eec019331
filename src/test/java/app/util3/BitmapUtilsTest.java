/*
 * Checks BitmapUtils under Robolectric: the version name is read from the test application's
 * manifest, and durations and decimal amounts are formatted as text.
 */
package app.util3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void versionNameComesFromTheManifest() {
        assertEquals("1.0", BitmapUtils.getVersionName(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void durationsAndAmountsAreFormattedForDisplay() {
        // 3665 seconds is one hour, one minute and five seconds, and each part is padded to two
        // digits.
        assertEquals("01:01:05", BitmapUtils.formatDuration(3665L));
        assertEquals("00:00:00", BitmapUtils.formatDuration(0L));
        assertEquals("1.5", BitmapUtils.trimZeros("1.500"));
        assertEquals("2", BitmapUtils.trimZeros("2.00"));
        assertEquals("100", BitmapUtils.trimZeros("100"));
    }
}
