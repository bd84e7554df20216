/*
 * Loads and shows IronSource interstitial ads on top of BaseAdController, and passes the SDK's
 * callbacks back into the controller's notify methods. loadOnMainThread posts loadWithActivity to
 * the main thread. That method gets an Activity, either the current one or one obtained through
 * RequestActivity. It then initializes the SDK once through the shared initialized flag, registers
 * the static listener and requests an interstitial. Every instance shares one static listener, and
 * its owner field decides which manager receives events: show and loadInterstitial claim it, and
 * release clears it.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.im.widget.ui.RequestActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.melbelio.im.ad.Strings;

public class InterstitialAdManager extends BaseAdController {
    /**
     * Static, so every instance shares this listener; its owner sends SDK events to whichever
     * manager set it last.
     */
    private static InterstitialAdListener listener = new InterstitialAdListener();
    boolean adShown = false;

    private void scheduleLoad() {
        // Once adShown is true no load is started. Otherwise a LoadCallback is wrapped in a
        // LoadTask target that carries this manager's context and event listener, and that target
        // is handed to load.
        if (this.adShown) {
            return;
        }
        LoadCallback callback = new LoadCallback(this.context);
        ViewTarget<LoadCallback> target = new LoadTask(callback);
        target.setContext(this.context);
        target.setListener(this.eventListener);
        load(target);
    }

    private void reportError(String msg) {
        notifyLoadError(msg);
    }

    private void loadInterstitial(Activity activity) {
        listener.setOwner(this);
        IronSource.setInterstitialListener(listener);
        IronSource.loadInterstitial();
    }

    private void loadWithActivity() {
        RequestActivity.Callback callback = new RequestActivity.Callback() {
            @Override
            public void onActivityReady(Activity activity) {
                // compareAndSet lets only the first caller to flip the shared flag run initialize
                // and send the event; later calls go straight to loadInterstitial.
                if (BaseAdController.initialized.compareAndSet(false, true)) {
                    initialize(activity);
                    sendEvent(Strings.decode(""));
                }
                loadInterstitial(activity);
            }

            @Override
            public void onActivityUnavailable() {
                notifyLoadError(Strings.decode(""));
            }
        };

        // With no current activity, RequestActivity is launched from the app context, and it calls
        // back once it has an activity or cannot provide one.
        Activity activity = currentActivity();
        if (activity == null) {
            RequestActivity.launch(AppConfig.getContext(), callback);
        } else {
            callback.onActivityReady(activity);
        }
    }

    public void release() {
        // Clears the shared impression data and detaches this manager from the static listener, so
        // the owner null checks drop any later SDK callbacks.
        BaseAdController.setImpressionData(null);
        if (listener != null) {
            listener.setOwner(null);
        }
    }

    @Override
    protected void loadOnMainThread() {
        // Posting through a main-looper Handler runs loadWithActivity on the main thread, whatever
        // thread calls this.
        new Handler(Looper.getMainLooper()).post(this::loadWithActivity);
    }

    @Override
    public void show() {
        // Takes back the listener before showing, because another instance may have claimed it or
        // release may have cleared it.
        if (listener != null) {
            listener.setOwner(this);
        }
        IronSource.showInterstitial();
    }

    @Override
    protected void runIfConfigured(Runnable runnable) {
        // A null or empty app key reports a load error instead of running the work, since
        // TextUtils.isEmpty treats both alike.
        if (TextUtils.isEmpty(AppConfig.getAppKey())) {
            reportError(Strings.decode(""));
        } else {
            runnable.run();
        }
    }

    @Override
    protected void onPause() {
    }

    private static class InterstitialAdListener implements InterstitialListener {

        InterstitialAdManager owner;

        public void setOwner(InterstitialAdManager owner) {
            this.owner = owner;
        }

        @Override
        public void onInterstitialAdReady() {
            Logger.log(Strings.decode(""), Strings.decode(""));
            // A ready ad is not shown here; it only starts the load chain through scheduleLoad.
            if (this.owner == null) {return;}
            this.owner.scheduleLoad();
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError error) {
            Logger.log(Strings.decode(""), Strings.decode("") + error.getErrorMessage());
            if (this.owner == null) {return;}
            this.owner.reportError(error.getErrorMessage());

        }

        @Override
        public void onInterstitialAdOpened() {
            Logger.log(Strings.decode(""), Strings.decode(""));
            if (this.owner == null) {return;}
            this.owner.notifyOpened();
        }

        @Override
        public void onInterstitialAdClosed() {
            Logger.log(Strings.decode(""), Strings.decode(""));
            if (this.owner == null) {return;}
            // The close is reported first, and then release detaches this manager so that no
            // further events reach it.
            this.owner.notifyClosed();
            this.owner.release();
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
            Logger.log(Strings.decode(""), Strings.decode(""));
            if (this.owner == null) {return;}
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError error) {
            Logger.log(Strings.decode(""), Strings.decode("") + error.getErrorMessage());
            // A failed show is reported as an error and then handled like a close, including the
            // release.
            if (this.owner == null) {return;}
            this.owner.notifyShowError(error.getErrorMessage());
            this.owner.notifyClosed();
            this.owner.release();
        }

        @Override
        public void onInterstitialAdClicked() {
            Logger.log(Strings.decode(""), Strings.decode(""));
            if (this.owner == null) {return;}
            this.owner.notifyClicked();
        }
    }
}
