package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/** A transition that performs no animation. */
public class NoTransition<R> implements Transition<R> {
  static final NoTransition<?> instance = new NoTransition<>();
  private static final TransitionFactory<?> factory = new NoTransitionFactory<>();

  /**
   * Returns a {@link TransitionFactory} that is capable of producing {@link NoTransition}s for all
   * data types.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <R> TransitionFactory<R> getFactory() {
    return (TransitionFactory<R>) factory;
  }

  @Override
  public boolean transition(Object current, ViewAdapter adapter) {
    return false;
  }

  @SuppressWarnings("unchecked")
  public static class NoTransitionFactory<R> implements TransitionFactory<R> {
    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
      return (Transition<R>) instance;
    }
  }
}
