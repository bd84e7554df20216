package unnamed;

import java.lang.reflect.Field;

/** Stands for the app's restart: drops the queue's and the database's single instances. */
final class Restart {

    private Restart() {
    }

    static void app() throws ReflectiveOperationException {
        Field queue = PendingItemQueue.class.getDeclaredField("instance");
        Field database = QueueDatabase.class.getDeclaredField("instance");
        queue.setAccessible(true);
        database.setAccessible(true);
        if (database.get(null) != null) {
            ((QueueDatabase) database.get(null)).close();
        }
        queue.set(null, null);
        database.set(null, null);
    }
}
