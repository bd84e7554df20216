package unnamed;

/** The target of a loaded interstitial: tells the app's listener that it is ready. */
public class LoadTask extends ViewTarget<LoadCallback> {

    public LoadTask(LoadCallback callback) {
        super(callback);
    }
}
