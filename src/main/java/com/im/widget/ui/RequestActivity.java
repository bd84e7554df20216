package com.im.widget.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The activity that the library starts when it needs one and none is in front: once created, it
 * hands itself to the waiting callback.
 */
public class RequestActivity extends Activity {

    public interface Callback {
        void onActivityReady(Activity activity);

        void onActivityUnavailable();
    }

    private static Callback pending;

    /** Starts the activity in a new task; the callback hears of it once it is created. */
    public static synchronized void launch(Context context, Callback callback) {
        pending = callback;
        try {
            context.startActivity(new Intent(context, RequestActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            pending = null;
            callback.onActivityUnavailable();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Callback callback;
        synchronized (RequestActivity.class) {
            callback = pending;
            pending = null;
        }
        if (callback != null) {
            callback.onActivityReady(this);
        }
    }
}
