package unnamed;

import android.content.Context;

/**
 * A target that an ad is handed to once it is ready; it tells its listener.
 *
 * @param <T> what the ad is shown in.
 */
public abstract class ViewTarget<T> {

    protected final T view;
    protected Context context;
    protected AdEventListener listener;

    public ViewTarget(T view) {
        this.view = view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void clear() {
        this.listener = null;
    }

    public void onResourceReady() {
        if (this.listener != null) {
            this.listener.onAdReady();
        }
    }
}
