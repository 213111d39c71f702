/*
 * Exercises several small helpers, most reached through MultiHolder constructors with different
 * arguments, under Robolectric so that Looper, Handler and SharedPreferences work in a JVM test.
 * Every outcome goes into the shared queue got, through cb, through listener or through a sink
 * built from got::add. Each test checks its results by polling that queue, with a timeout where
 * another thread delivers. The done and failed helpers give already-settled tasks, and fetch
 * drives one result fetch to completion before reading it.
 */
package ads.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * A blocking queue, so that timed polls can wait for deliveries made on other threads.
     */
    final BlockingQueue<Object> got = new LinkedBlockingQueue<>();
    final OutcomeCallback cb = new OutcomeCallback() {
        public void onFailure(Throwable t) { got.add(t); }
        public void onMessage(Object m) { got.add(m); }
    };
    final ResultKey key = new ResultKey() {};
    final ResultValue value = new ResultValue() {};
    /**
     * Records the thread as well, so tests can tell a direct call from one posted to a Handler.
     */
    final ResultListener listener = (k, v) -> got.add(Arrays.asList(k, v, Thread.currentThread()));

    static PendingTask done(Object r) { PendingTask t = new PendingTask(); t.setResult(r); return t; }
    static PendingTask failed(Exception e) { PendingTask t = new PendingTask(); t.setException(e); return t; }

    /**
     * Runs what the fetch posted to the main looper, then waits on a no-op submitted to the
     * executor in TripleHolder.instance.third. If that executor runs tasks in order, work queued
     * ahead of the no-op is finished before the result is read.
     */
    String fetch() throws Exception {
        PendingTask t = new MultiHolder(ctx, 26).fetchResult();
        shadowOf(Looper.getMainLooper()).idle();
        ((ExecutorService) TripleHolder.instance.third).submit(() -> {}).get();
        return (String) t.getResult();
    }

    static Bundle messenger() { Bundle b = new Bundle(); b.putString("google.messenger", "m"); return b; }

    @Test public void fetchGivesOneAppId() throws Exception {
        String id = fetch();
        // Throws, failing the test, unless the id has UUID form.
        UUID.fromString(id);
        assertEquals(id, fetch());
    }

    @Test public void dailyTaskDropsOnlyStaleId() throws Exception {
        String id = fetch();
        SharedPreferences p = ctx.getSharedPreferences(ServiceClient.PREFERENCES, Context.MODE_PRIVATE);
        assertTrue(System.currentTimeMillis() - p.getLong(ServiceClient.LAST_USED, 0) < 60000);
        TripleHolder s = new TripleHolder();
        s.first = ctx;
        Calendar c = Calendar.getInstance();
        // The Calendar moves back cumulatively. First it goes back 12 months, where the daily run
        // keeps the id. Then it goes back two more, 14 in all, where the run drops the id and the
        // next fetch makes a new one.
        c.add(Calendar.MONTH, -12);
        p.edit().putLong(ServiceClient.LAST_USED, c.getTimeInMillis()).commit();
        new IndexedRunnable(s, 12).run();
        assertEquals(id, fetch());
        c.add(Calendar.MONTH, -2);
        p.edit().putLong(ServiceClient.LAST_USED, c.getTimeInMillis()).commit();
        new IndexedRunnable(s, 12).run();
        assertNotEquals(id, fetch());
    }

    @Test public void listenerEvents() throws Exception {
        MultiHolder event = new MultiHolder(key, value);
        // notifyListener calls the listener at once on the calling thread, so poll needs no wait.
        event.notifyListener(listener);
        assertEquals(Arrays.asList(key, value, Thread.currentThread()), got.poll());
        HandlerThread t = new HandlerThread("h");
        t.start();
        // Posting runs the listener on the HandlerThread, which is itself the recorded Thread;
        // hence t appears in the expected list.
        new MultiHolder(new Handler(t.getLooper()), listener).postEvent(event);
        assertEquals(Arrays.asList(key, value, t), got.poll(5, TimeUnit.SECONDS));
        t.quit();
    }

    @Test public void nullHandlerDropsEvent() {
        new MultiHolder((Handler) null, listener).postEvent(new MultiHolder(key, value));
        assertTrue(got.isEmpty());
    }

    @Test public void onCompleteRemovesKey() {
        ListenerRegistry r = new ListenerRegistry();
        ListenerKey a = new ListenerKey() {}, b = new ListenerKey() {};
        r.pending.put(a, 1);
        r.pending.put(b, 2);
        // Only the holder's own key leaves the pending map.
        new MultiHolder(a, r).onComplete(done(null));
        assertEquals(Map.of(b, 2), r.pending);
    }

    @Test public void onFailurePublishesFailedState() {
        LoadState s = new LoadState();
        s.setSuccess(true);
        Exception boom = new Exception();
        // got::add becomes the sink; the same LoadState object is flagged failed, given the
        // exception and published.
        new MultiHolder((LoadStateSink) got::add, s).onFailure(boom);
        assertSame(s, got.poll());
        assertSame(boom, s.error);
        assertFalse(s.success);
    }

    @Test public void resendsOnMessengerReply() {
        Bundle stored = new Bundle(), reply = new Bundle();
        MultiHolder h = new MultiHolder((MessengerClient) b -> { got.add(b); return done(reply); }, stored);
        // A failed task, a Bundle without google.messenger and a null result are each returned
        // unchanged, and nothing is sent.
        for (PendingTask t : Arrays.asList(failed(new IOException()), done(new Bundle()), done(null))) {
            assertSame(t, h.handleResult(t));
        }
        assertTrue(got.isEmpty());
        // A Bundle carrying google.messenger makes the holder send stored, not the incoming
        // bundle, and return the client's task.
        assertSame(reply, ((PendingTask) h.handleResult(done(messenger()))).getResult());
        assertSame(stored, got.poll());
    }

    @Test public void sourceValueReachesCallback() throws Exception {
        new MultiHolder((RequestSource) () -> "v", new BackgroundExecutor(Executors.newSingleThreadExecutor())).scheduleTask(cb);
        assertEquals("v", got.poll(5, TimeUnit.SECONDS));
    }

    @Test public void sourceFailureReachesCallback() throws Exception {
        IOException boom = new IOException();
        new MultiHolder((RequestSource) () -> { throw boom; }, new BackgroundExecutor(Executors.newSingleThreadExecutor())).scheduleTask(cb);
        assertSame(boom, got.poll(5, TimeUnit.SECONDS));
    }
}
