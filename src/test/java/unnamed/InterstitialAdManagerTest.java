/*
 * Tests the interstitial flow end to end under Robolectric, using the SDK class on the test
 * classpath. Each case starts from a fresh process state, with the init flag cleared and the queue
 * and database singletons dropped. It configures AppConfig, loads through a manager, then inspects
 * three things: the callbacks the RecordingListener heard, the activities started, and the events
 * written to the GENERAL queue. SDK callbacks are driven directly through the listener read from
 * IronSource by reflection.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.im.data.queue.model.QueueType;
import com.im.widget.ui.RequestActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final RecordingListener listener = new RecordingListener();

    @Before
    public void freshProcess() throws Exception {
        // Static state survives between tests, so the init flag and the singletons are reset here.
        BaseAdController.initialized.set(false);
        Restart.app();
    }

    private InterstitialAdManager loadedManager() {
        InterstitialAdManager manager = new InterstitialAdManager();
        manager.setEventListener(listener);
        manager.loadAd();
        // Idling the main looper runs the posted load before the assertions.
        shadowOf(getMainLooper()).idle();
        return manager;
    }

    /** The listener that the SDK reports to: a click and a close are the user's. */
    private static InterstitialListener sdkListener() throws Exception {
        // Reads the static field holding the listener that the SDK reports to.
        Field field = IronSource.class.getDeclaredField("interstitialListener");
        field.setAccessible(true);
        return (InterstitialListener) field.get(null);
    }

    private int sentEvents() {
        return PendingItemQueue.getInstance(app, true).count(QueueType.GENERAL);
    }

    @Test
    public void loadsAndShowsAnAdAndReportsItsClickAndClose() throws Exception {
        AppConfig.init(app, "app-key");
        // setup drives the activity through resume, so the lifecycle callbacks register it as the
        // activity in front.
        Robolectric.buildActivity(Activity.class).setup();

        InterstitialAdManager manager = loadedManager();
        manager.loadAd();
        shadowOf(getMainLooper()).idle();
        // The two loads report ready twice but write only one event.
        assertEquals(1, sentEvents());
        // With an activity in front, no RequestActivity is started.
        assertNull(shadowOf(app).getNextStartedActivity());

        manager.show();
        sdkListener().onInterstitialAdClicked();
        sdkListener().onInterstitialAdClosed();
        sdkListener().onInterstitialAdClicked();
        // The click after the close is not reported.
        assertEquals(Arrays.asList("ready", "ready", "opened", "clicked", "closed"), listener.heard);
    }

    @Test
    public void anEmptyAppKeyIsALoadErrorThatNeverReachesTheSdk() {
        // With an empty key, the load stops before the SDK and no event is written.
        AppConfig.init(app, "");

        loadedManager();

        // The load error carries an empty message, so the recorded entry ends at the colon.
        assertEquals(Collections.singletonList("loadError:"), listener.heard);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, sentEvents());
    }

    @Test
    public void withNoActivityInFrontTheRequestActivityIsStartedAndTheLoadGoesOn() {
        AppConfig.init(app, "app-key");

        loadedManager();
        // Nothing is heard until the started activity is created.
        assertTrue(listener.heard.isEmpty());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RequestActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Creating the activity completes the waiting launch, giving one ready and one event.
        Robolectric.buildActivity(RequestActivity.class, started).create();
        assertEquals(Collections.singletonList("ready"), listener.heard);
        assertEquals(1, sentEvents());
    }

    @Test
    public void aRequestActivityThatCannotStartIsALoadError() {
        Context cannotStart = new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                // RequestActivity.launch catches this RuntimeException and calls
                // onActivityUnavailable, which the manager is expected to report as a load error.
                throw new ActivityNotFoundException();
            }
        };
        AppConfig.init(cannotStart, "app-key");

        loadedManager();

        assertEquals(Collections.singletonList("loadError:"), listener.heard);
    }

    @Test
    public void sdkLoadAndShowFailuresReachTheListener() throws Exception {
        AppConfig.init(app, "app-key");
        Robolectric.buildActivity(Activity.class).setup();
        // With the flag already set and the SDK initialised with an empty key, loads and shows
        // fail inside the SDK.
        BaseAdController.initialized.set(true);
        IronSource.init(null, "");

        InterstitialAdManager manager = loadedManager();
        manager.show();
        sdkListener().onInterstitialAdClicked();

        assertEquals(Arrays.asList("loadError:SDK not initialised with an app key",
                "showError:no interstitial loaded", "closed"), listener.heard);
    }

    @Test
    public void aViewAdTargetReleasesItsListenerWhenReadyUntilCleared() {
        ViewAdTarget target = new ViewAdTarget(new AdView(app));
        target.setListener(listener);
        // The counter is process-wide, so the test compares against its value before the call
        // rather than zero.
        int ready = AdStateTracker.getReadyCount();

        target.onResourceReady();
        assertEquals(Collections.singletonList("release"), listener.heard);
        assertEquals(ready + 1, AdStateTracker.getReadyCount());

        target.clear();
        target.onResourceReady();
        // After clear drops the listener, onResourceReady no longer reaches it.
        assertEquals(Collections.singletonList("release"), listener.heard);
    }
}
