package unnamed;

import android.content.Context;

/** What a loaded interstitial is handed to, in the app's context. */
public class LoadCallback {

    final Context context;

    public LoadCallback(Context context) {
        this.context = context;
    }
}
