package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Records that ads became ready. */
public final class AdStateTracker {

    private static final AtomicInteger readyCount = new AtomicInteger();

    private AdStateTracker() {
    }

    public static void update() {
        readyCount.incrementAndGet();
    }

    /** How many ads became ready in this process. */
    public static int getReadyCount() {
        return readyCount.get();
    }
}
