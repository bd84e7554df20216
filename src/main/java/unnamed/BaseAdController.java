/*
 * Base of the ad controllers, holding state shared across the process: whether the ad SDK has been
 * initialised, the last impression data, and a weak reference to the activity now resumed.
 * AppConfig.init calls watch, whose lifecycle callbacks keep that reference current, and
 * subclasses read it through currentActivity. loadAd hands loadOnMainThread to the subclass's
 * runIfConfigured, which decides whether the load runs and where. The notify methods forward SDK
 * outcomes to the app's listener when one is set, and sendEvent records events in the pending item
 * queue.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.im.data.queue.model.QueueType;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/** The base of the library's ad controllers: the ad SDK's set-up, the app's listener, the activity in front. */
public abstract class BaseAdController {
    private static final String TAG = "BaseAdController";

    /**
     * Static, so every controller sees one flag; the tests reset it to false before each case.
     */
    protected static final AtomicBoolean initialized = new AtomicBoolean(false);
    private static ImpressionData impressionData;
    private static Application watched;
    /**
     * Weak, so a resumed activity that has since been destroyed is not kept alive; it holds null
     * until the first resume.
     */
    private static WeakReference<Activity> front = new WeakReference<>(null);

    /**
     * Read once at construction, so a controller built before AppConfig.init holds a null context.
     */
    protected Context context = AppConfig.getContext();
    protected AdEventListener eventListener;

    public void setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** The app's way in: loads an ad once the app key is set, else reports a load error. */
    public void loadAd() {
        runIfConfigured(this::loadOnMainThread);
    }

    public abstract void show();

    protected abstract void loadOnMainThread();

    protected abstract void runIfConfigured(Runnable runnable);

    protected abstract void onPause();

    protected void initialize(Activity activity) {
        IronSource.init(activity, AppConfig.getAppKey());
    }

    /** Records the event as an item to send in the pending item queue. */
    protected void sendEvent(String event) {
        try {
            // Each event is stored as {"event": <name>} in the GENERAL queue, and a JSON failure
            // is logged rather than thrown.
            PendingItemQueue.getInstance(context, true)
                    .addItem(QueueType.GENERAL, new JSONObject().put("event", event));
        } catch (JSONException e) {
            Logger.log(TAG, String.valueOf(e.getMessage()));
        }
    }

    protected void load(ViewTarget<?> target) {
        // Delegates to the target, which tells its own listener, not this controller's.
        target.onResourceReady();
    }

    protected Activity currentActivity() {
        // Null when nothing is resumed or the activity has been collected.
        return front.get();
    }

    protected static void setImpressionData(ImpressionData data) {
        impressionData = data;
    }

    protected void notifyLoadError(String message) {
        if (eventListener != null) {
            eventListener.onAdLoadError(message);
        }
    }

    protected void notifyOpened() {
        if (eventListener != null) {
            eventListener.onAdOpened();
        }
    }

    protected void notifyClosed() {
        if (eventListener != null) {
            eventListener.onAdClosed();
        }
    }

    protected void notifyShowError(String message) {
        if (eventListener != null) {
            eventListener.onAdShowError(message);
        }
    }

    protected void notifyClicked() {
        if (eventListener != null) {
            eventListener.onAdClicked();
        }
    }

    /** Follows the app's activities, so that the one in front is known. */
    static synchronized void watch(Application application) {
        // Watching the same Application again returns here, so each one gets a single set of
        // callbacks.
        if (application == watched) {
            return;
        }
        watched = application;
        // Cleared on a change of Application, so an activity of the previous one is never
        // reported.
        front = new WeakReference<>(null);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                front = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Clears only when the paused activity is the one held, so a late pause of an
                // older activity leaves a newer one in place.
                if (front.get() == activity) {
                    front = new WeakReference<>(null);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
