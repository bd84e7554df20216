/*
 * Drives the library as an app would, under Robolectric. It initialises AppConfig, sets a printing
 * listener, and loads an interstitial. It then creates the RequestActivity the library started,
 * since no activity is in front, and shows the ad. Finally it adds two items to the pending queue
 * and prints each queue's count.
 */
package example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.im.data.queue.model.QueueType;
import com.im.widget.ui.RequestActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdEventListener;
import unnamed.AppConfig;
import unnamed.InterstitialAdManager;
import unnamed.PendingItemQueue;

/**
 * The library's example: the app's part, with Robolectric as the Android host. It prints what the
 * library reports and asserts nothing. Run: mvn -B -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Must come first: it stores the context and key and starts tracking the resumed activity.
        AppConfig.init(app, "example-app-key");

        InterstitialAdManager ads = new InterstitialAdManager();
        ads.setEventListener(new AdEventListener() {
            @Override
            public void onAdReady() {
                System.out.println("listener: ad ready");
            }

            @Override
            public void onAdLoadError(String message) {
                System.out.println("listener: load error " + message);
            }

            @Override
            public void onAdOpened() {
                System.out.println("listener: ad opened");
            }

            @Override
            public void onAdClicked() {
                System.out.println("listener: ad clicked");
            }

            @Override
            public void onAdClosed() {
                System.out.println("listener: ad closed");
            }

            @Override
            public void onAdShowError(String message) {
                System.out.println("listener: show error " + message);
            }

            @Override
            public void release() {
                System.out.println("listener: released");
            }
        });
        ads.loadAd();
        // Runs the work posted to the main looper during loadAd, so the load has happened before
        // the next line.
        shadowOf(getMainLooper()).idle();

        // No activity is in front: the library asks for one, and the host creates it.
        Intent request = shadowOf(app).getNextStartedActivity();
        System.out.println("library started " + request.getComponent().getClassName());
        // Creating the activity hands it to the callback that launch left waiting, which lets the
        // load go on.
        Robolectric.buildActivity(RequestActivity.class, request).create();
        ads.show();

        // true has the first instance read stored items from the database.
        PendingItemQueue queue = PendingItemQueue.getInstance(app, true);
        queue.addItem(QueueType.GENERAL, new JSONObject().put("screen", "home"));
        queue.addItem(QueueType.URGENT, new JSONObject().put("purchase", "coins"));
        // Prints in enum order: GENERAL, SECONDARY, URGENT.
        for (QueueType type : QueueType.values()) {
            System.out.println("queue " + type + ": " + queue.count(type) + " item(s)");
        }
    }
}
