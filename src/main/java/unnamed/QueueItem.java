/*
 * Holds one queued JSON object and its queue type, both fixed at construction. The id and retry
 * count are mutable and are filled in when the item is stored or read back. getData returns the
 * object itself, so changes made through it show in the item.
 */
package unnamed;

import com.im.data.queue.model.QueueType;

import org.json.JSONObject;

/** One pending JSON item of a queue, with its database id and its retry count. */
public class QueueItem {

    private final QueueType type;
    private final JSONObject data;
    /**
     * -1 means not yet stored, the same value QueueDatabase.insert returns when a write fails.
     */
    private long id = -1;
    private int retries;

    public QueueItem(final QueueType type, final JSONObject data) {
        this.type = type;
        this.data = data;
    }

    public QueueType getType() {
        return type;
    }

    public JSONObject getData() {
        return data;
    }

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public int getRetries() {
        return retries;
    }

    public void setRetries(final int retries) {
        this.retries = retries;
    }
}
