package unnamed;

import android.view.View;

/**
 * A base {@link ViewTarget} bound to a {@link View}.
 *
 * @param <T> The type of {@link android.view.View} that this target wraps.
 */
public abstract class AbstractViewTarget<T extends View> extends ViewTarget<T> {

  public AbstractViewTarget(T view) {
    super(view);
  }
}
