package unnamed;

import android.app.Application;
import android.content.Context;

/** What the app hands the library: its context and its ad app key. */
public final class AppConfig {

    private static Context context;
    private static String appKey;

    private AppConfig() {
    }

    /** The app's one call, made before it uses the ads: from then on the activity in front is known. */
    public static synchronized void init(final Context context, final String appKey) {
        AppConfig.context = context;
        AppConfig.appKey = appKey;
        if (context.getApplicationContext() instanceof Application) {
            BaseAdController.watch((Application) context.getApplicationContext());
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppKey() {
        return appKey;
    }
}
