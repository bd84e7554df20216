/*
 * Tests PendingItemQueue against its database. Restart.app drops both singletons to stand for a
 * process restart. getInstance(context, true) then rebuilds the queues from stored rows, while
 * false starts empty. The cases cover per-type counts, oldest-first reads, the three removal
 * methods, retry increments, and refusal of null data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.im.data.queue.model.QueueType;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PendingItemQueueTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshQueue() throws Exception {
        // Drops the singletons so no state carries over from an earlier test.
        Restart.app();
    }

    private static JSONObject json(String name) throws Exception {
        return new JSONObject().put("name", name);
    }

    /**
     * The flag decides whether the new instance reloads what the database holds.
     */
    private PendingItemQueue restarted(boolean fromDatabase) throws Exception {
        Restart.app();
        return PendingItemQueue.getInstance(context, fromDatabase);
    }

    @Test
    public void keepsItemsInTheirQueuesAndInTheDatabase() throws Exception {
        PendingItemQueue queue = PendingItemQueue.getInstance(context, true);
        QueueItem first = queue.addItem(QueueType.GENERAL, json("first"));
        QueueItem second = queue.addItem(QueueType.GENERAL, json("second"));
        QueueItem third = queue.addItem(QueueType.GENERAL, json("third"));
        QueueItem secondary = queue.addItem(QueueType.SECONDARY, json("secondary"));
        QueueItem urgent = queue.addItem(QueueType.URGENT, json("urgent"));
        queue.addItem(QueueType.URGENT, json("kept"));
        assertEquals(3, queue.count(QueueType.GENERAL));
        assertEquals(1, queue.count(QueueType.SECONDARY));
        assertEquals(2, queue.count(QueueType.URGENT));
        // Items come back oldest first, up to the count asked for.
        assertEquals(Arrays.asList(first, second), queue.getFirstItems(QueueType.GENERAL, 2));

        queue.removeById(first.getId());
        queue.removeIds(new long[]{secondary.getId()});
        queue.removeItems(Arrays.asList(third, urgent));
        // Passing the same item twice raises its retries twice, to 2.
        queue.incrementRetries(Arrays.asList(second, second));
        // Trace: GENERAL loses first and third, leaving second; SECONDARY loses its one item;
        // URGENT loses urgent and keeps kept.
        assertEquals(1, queue.count(QueueType.GENERAL));
        assertEquals(0, queue.count(QueueType.SECONDARY));
        assertEquals(1, queue.count(QueueType.URGENT));

        // The removals, the retry count and the JSON data must all survive the restart.
        PendingItemQueue again = restarted(true);
        QueueItem restored = again.getFirstItems(QueueType.GENERAL, 1).get(0);
        assertEquals(second.getId(), restored.getId());
        assertEquals(2, restored.getRetries());
        assertEquals("second", restored.getData().getString("name"));
        assertEquals("kept", again.getFirstItems(QueueType.URGENT, 1).get(0).getData().getString("name"));
    }

    @Test
    public void restartRestoresEachTypeToItsQueueOnlyFromTheDatabase() throws Exception {
        PendingItemQueue queue = PendingItemQueue.getInstance(context, true);
        for (QueueType type : QueueType.values()) {
            queue.addItem(type, json(type.name()));
        }
        // Only SECONDARY's item gets a retry, so after the restart it alone reads 1.
        queue.incrementRetries(queue.getFirstItems(QueueType.SECONDARY, 1));

        PendingItemQueue restored = restarted(true);
        for (QueueType type : QueueType.values()) {
            List<QueueItem> items = restored.getFirstItems(type, 5);
            assertEquals(1, items.size());
            assertSame(type, items.get(0).getType());
            assertEquals(type.name(), items.get(0).getData().getString("name"));
            assertEquals(type == QueueType.SECONDARY ? 1 : 0, items.get(0).getRetries());
        }

        // With false, the queues start empty even though the rows were written.
        PendingItemQueue empty = restarted(false);
        for (QueueType type : QueueType.values()) {
            assertEquals(0, empty.count(type));
        }
    }

    @Test
    public void removeIdsRemovesEachIdAtMostOnceAcrossTheQueues() throws Exception {
        PendingItemQueue queue = PendingItemQueue.getInstance(context, true);
        QueueItem general = queue.addItem(QueueType.GENERAL, json("general"));
        QueueItem urgent = queue.addItem(QueueType.URGENT, json("urgent"));
        queue.addItem(QueueType.GENERAL, json("other"));
        // Gives two items in different queues the same id.
        urgent.setId(general.getId());

        // Only one item with that id is removed: GENERAL drops from 2 to 1 and the urgent item
        // stays.
        queue.removeIds(new long[]{general.getId()});

        assertEquals(1, queue.count(QueueType.GENERAL));
        assertEquals(Arrays.asList(urgent), queue.getFirstItems(QueueType.URGENT, 1));
    }

    @Test
    public void getFirstItemsGivesTheWholeQueueAtMostAndNothingForANegativeCount() throws Exception {
        PendingItemQueue queue = PendingItemQueue.getInstance(context, true);
        QueueItem first = queue.addItem(QueueType.SECONDARY, json("first"));
        QueueItem second = queue.addItem(QueueType.SECONDARY, json("second"));

        assertEquals(Arrays.asList(first, second), queue.getFirstItems(QueueType.SECONDARY, 10));
        // A negative count yields an empty list rather than an error.
        assertTrue(queue.getFirstItems(QueueType.SECONDARY, -1).isEmpty());
    }

    @Test
    public void refusesANullItem() throws Exception {
        PendingItemQueue queue = PendingItemQueue.getInstance(context, true);

        // addItem returns null for null data and stores nothing, before or after a restart.
        assertNull(queue.addItem(QueueType.URGENT, null));
        assertEquals(0, queue.count(QueueType.URGENT));
        assertEquals(0, restarted(true).count(QueueType.URGENT));
    }
}
