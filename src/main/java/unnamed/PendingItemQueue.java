/*
 * Holds pending JSON items in three in-memory Vectors by QueueType (general, secondary and
 * urgent), mirrored in QueueDatabase, as one process-wide instance. Adding writes to the database
 * first, and the item is queued only when an id of zero or more comes back. Removing deletes the
 * item from its list and from the database, then calls loadFromDatabase. That refill happens only
 * when the instance was created with fromDatabase true and all three lists are empty, and it reads
 * up to 1000 rows.
 */
package unnamed;

import android.content.Context;

import com.im.data.queue.model.QueueType;

import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class PendingItemQueue {

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile PendingItemQueue instance;
    private QueueDatabase database;
    private Vector<QueueItem> generalQueue = new Vector<>();
    private Vector<QueueItem> secondaryQueue = new Vector<>();
    private Vector<QueueItem> urgentQueue = new Vector<>();
    private boolean fromDatabase;

    private PendingItemQueue(final Context context, final boolean fromDatabase) {
        database = QueueDatabase.getInstance(context);
        this.fromDatabase = fromDatabase;
        loadFromDatabase();
    }

    /**
     * The arguments matter only on the first call; after that the existing instance is returned
     * whatever context or fromDatabase is passed.
     */
    public static PendingItemQueue getInstance(final Context context, final boolean fromDatabase) {
        if (instance == null) {
            synchronized (PendingItemQueue.class) {
                if (instance == null) {
                    instance = new PendingItemQueue(context, fromDatabase);
                }
            }
        }

        return instance;
    }

    private void loadFromDatabase() {
        // The refill is skipped when database mode is off or any list still holds items; for
        // example, sizes 0, 0 and 1 add up to 1, so nothing is read.
        int size = generalQueue.size() + secondaryQueue.size() + urgentQueue.size();
        if (!fromDatabase || size > 0) {
            return;
        }

        List<QueueItem> pending = null;
        if (fromDatabase) {
            pending = database.loadItems(1000);
        }
        if (pending != null) {
            for (QueueItem item : pending) {
                // A null row ends the load, so rows after it are not queued.
                if (item == null) {
                    break;
                }

                Vector<QueueItem> queue;
                // Any type other than SECONDARY or URGENT, including null, goes into the general
                // list.
                if (item.getType() == QueueType.SECONDARY) {
                    queue = secondaryQueue;
                } else if (item.getType() == QueueType.URGENT) {
                    queue = urgentQueue;
                } else {
                    queue = generalQueue;
                }

                queue.add(item);
            }
        }
    }

    public final int count(final QueueType queue) {
        Vector<QueueItem> items;
        if (QueueType.URGENT == queue) {
            items = urgentQueue;
        } else if (QueueType.SECONDARY == queue) {
            items = secondaryQueue;
        } else if (QueueType.GENERAL == queue) {
            items = generalQueue;
        } else {
            // A null or unknown type counts as zero.
            return 0;
        }

        return items.size();
    }

    public final Vector<QueueItem> getFirstItems(final QueueType queue, final int count) {
        Vector<QueueItem> result = new Vector<>();

        // A negative count gives an empty result. With 5 urgent items, a count of 3 copies the
        // first 3 and a count of 7 copies all 5. The returned Vector is new, but it holds the same
        // item objects.
        if (count < 0) {
            return result;
        }

        if (QueueType.URGENT == queue) {
            if (urgentQueue.size() > count) {
                result.addAll(urgentQueue.subList(0, count));
            } else if (urgentQueue.size() > 0) {
                result.addAll(urgentQueue);
            }
        } else if (QueueType.SECONDARY == queue) {
            if (secondaryQueue.size() > count) {
                result.addAll(secondaryQueue.subList(0, count));
            } else if (secondaryQueue.size() > 0) {
                result.addAll(secondaryQueue);
            }
        } else if (QueueType.GENERAL == queue) {
            if (generalQueue.size() > count) {
                result.addAll(generalQueue.subList(0, count));
            } else if (generalQueue.size() > 0) {
                result.addAll(generalQueue);
            }
        }


        return result;
    }

    public final QueueItem addItem(final QueueType type, final JSONObject data) {
        if (data == null) {
            return null;
        }

        QueueItem item = new QueueItem(type, data);

        // The item is written to the database before it is queued; a negative id keeps it out of
        // memory and returns null.
        long id = database.insert(item);

        Vector<QueueItem> queue;
        // Unlike count, a null or unknown type falls back to the general list here.
        if (QueueType.URGENT == type) {
            queue = urgentQueue;
        } else if (QueueType.SECONDARY == type) {
            queue = secondaryQueue;
        } else {
            queue = generalQueue;
        }

        if (id >= 0) {
            item.setId(id);
            queue.add(item);
            return item;
        } else {
            return null;
        }
    }

    public final void removeById(final long id) {
        for (QueueItem item : generalQueue) {
            if (item != null && id == item.getId()) {
                // Returning right after removeItem matters, because the list has just changed
                // under this iterator and Vector's iterator would throw on its next step.
                removeItem(item);
                return;
            }
        }

        for(QueueItem item : secondaryQueue) {
            if (item != null && id == item.getId()) {
                removeItem(item);
                return;
            }
        }

        for(QueueItem item : urgentQueue) {
            if (item != null && id == item.getId()) {
                removeItem(item);
                return;
            }
        }
    }

    public final void incrementRetries(final List<QueueItem> items) {
        for (QueueItem item : items) {
            if (item == null) {
                continue;
            }
            // Raises the in-memory retry count and saves the new value for each item. Null entries
            // are skipped, and the list itself must not be null.
            item.setRetries(item.getRetries() + 1);
            database.updateRetries(item.getId(), item.getRetries());
        }
    }

    public final void removeItem(final QueueItem item) {
        if (item == null) {
            return;
        }

        // The list is chosen by the item's own type, and the database row is deleted even when no
        // list held the item.
        if (item.getType() == QueueType.GENERAL) {
            generalQueue.remove(item);
        } else if (item.getType() == QueueType.SECONDARY) {
            secondaryQueue.remove(item);
        } else if (item.getType() == QueueType.URGENT) {
            urgentQueue.remove(item);
        }
        database.delete(item.getId());
        // Once all lists are empty, this refills them from the database, and only in database
        // mode.
        loadFromDatabase();
    }

    public final void removeIds(final long[] ids) {
        if (ids == null || ids.length == 0) {
            return;
        }

        // Each id removes at most one item, searched in general, secondary, then urgent order.
        nextId:
        for (long id : ids) {

            for (QueueItem qItem : generalQueue) {
                if (qItem != null && id == qItem.getId()) {
                    removeItem(qItem);
                    continue nextId;
                }
            }

            for (QueueItem qItem : secondaryQueue) {
                if (qItem != null && id == qItem.getId()) {
                    removeItem(qItem);
                    continue nextId;
                }
            }

            for (QueueItem qItem : urgentQueue) {
                if (qItem != null && id == qItem.getId()) {
                    removeItem(qItem);
                    // break ends the urgent scan, which is the last list, so the outer loop moves
                    // on to the next id just as continue would.
                    break;
                }
            }
        }
    }

    /**
     * Each item goes through removeItem, so each one deletes its database row and may start a
     * refill.
     */
    public final void removeItems(final List<QueueItem> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        for (QueueItem item : items) {
            removeItem(item);
        }
    }

}
