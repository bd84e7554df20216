/*
 * Test listener that appends one short string per callback to heard, so a test can compare the
 * whole order of callbacks with a single list. Error messages follow a colon, so an empty message
 * records as "loadError:".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An app's listener that writes down what it hears, in order. */
class RecordingListener implements AdEventListener {

    /**
     * Not synchronized; the tests read it on the thread that drives the callbacks.
     */
    final List<String> heard = new ArrayList<>();

    @Override
    public void onAdReady() {
        heard.add("ready");
    }

    @Override
    public void onAdLoadError(String message) {
        heard.add("loadError:" + message);
    }

    @Override
    public void onAdOpened() {
        heard.add("opened");
    }

    @Override
    public void onAdClicked() {
        heard.add("clicked");
    }

    @Override
    public void onAdClosed() {
        heard.add("closed");
    }

    @Override
    public void onAdShowError(String message) {
        heard.add("showError:" + message);
    }

    @Override
    public void release() {
        heard.add("release");
    }
}
