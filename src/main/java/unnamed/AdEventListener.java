package unnamed;

/** What the app hears of its ads. */
public interface AdEventListener {

    /** The ad is ready to be shown. */
    void onAdReady();

    void onAdLoadError(String message);

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAdShowError(String message);

    /** A banner target whose ad became ready lets go of this listener. */
    void release();
}
