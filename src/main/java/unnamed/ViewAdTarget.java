/*
 * Wraps an AdView as a ViewTarget; once its resource is ready, it releases the attached listener
 * and calls AdStateTracker.update.
 */
package unnamed;

public class ViewAdTarget extends ViewTarget<AdView> {
    AdEventListener listener;

    public ViewAdTarget(AdView adView) {
        super(adView);
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void clear() {
        super.clear();
        // clear also drops the listener, so a later onResourceReady skips the release.
        this.listener = null;
    }

    @Override
    public void onResourceReady() {
        if (this.listener != null) {
            this.listener.release();
        }
        AdStateTracker.update();
    }
}
