package unnamed;

import android.content.Context;
import android.view.View;

/** The view that a banner ad is shown in. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }
}
