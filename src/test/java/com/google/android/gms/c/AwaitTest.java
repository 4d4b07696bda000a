/*
 * Checks h.a against Work, an e<String> that each test completes by hand. The tests expect h.a,
 * run on a worker thread, to return the result once the task succeeds, to throw an
 * ExecutionException holding the failure when it fails, and to refuse the main thread.
 */
package com.google.android.gms.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class AwaitTest {

    /** A task that a test finishes by hand. */
    static final class Work extends e<String> {
        /**
         * Listener callbacks registered before finish; finish runs them all, and later
         * registrations run at once.
         */
        private final List<Runnable> callbacks = new ArrayList<>();
        private boolean complete;
        private String result;
        private Exception failure;

        /**
         * Synchronized like the other task methods, so the worker thread sees the result and
         * failure set here; the callbacks run while the lock is held.
         */
        synchronized void finish(String result, Exception failure) {
            this.result = result;
            this.failure = failure;
            complete = true;
            for (Runnable callback : callbacks) {
                callback.run();
            }
        }

        public synchronized boolean a() {
            return complete;
        }

        public synchronized boolean b() {
            return complete && failure == null;
        }

        public synchronized String c() {
            return result;
        }

        public synchronized Exception d() {
            return failure;
        }

        public synchronized e<String> a(Executor executor, c<? super String> listener) {
            return when(executor, () -> listener.a(result), true);
        }

        public synchronized e<String> a(Executor executor, b listener) {
            return when(executor, () -> listener.a(failure), false);
        }

        private e<String> when(Executor executor, Runnable call, boolean onSuccess) {
            Runnable callback = () -> {
                // Runs the listener only when the outcome fits it. After finish(null, failure),
                // failure == null is false, so success listeners are skipped and failure listeners
                // run listener.a(failure) on their executor.
                if ((failure == null) == onSuccess) {
                    executor.execute(call);
                }
            };
            // A listener added after finish runs right away instead of waiting for a finish that
            // has already happened.
            if (complete) {
                callback.run();
            } else {
                callbacks.add(callback);
            }
            return this;
        }
    }

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    private Future<String> await(Work work) {
        return worker.submit(() -> h.a(work));
    }

    private static void waitUntilBlocked() throws InterruptedException {
        // Gives the worker time to start waiting before finish; the tests also pass if finish
        // comes first, since late listeners run at once.
        Thread.sleep(100);
    }

    @Test
    public void returnsTheResultOnceAnotherThreadFinishesTheTask() throws Exception {
        Work work = new Work();
        Future<String> awaited = await(work);
        waitUntilBlocked();
        work.finish("done", null);
        assertEquals("done", awaited.get());
    }

    @Test
    public void throwsTheFailureOfAFailedTask() throws Exception {
        Work work = new Work();
        Future<String> awaited = await(work);
        waitUntilBlocked();
        IllegalStateException failure = new IllegalStateException("failed");
        work.finish(null, failure);
        try {
            awaited.get();
            fail();
        } catch (ExecutionException wrapped) {
            assertEquals(ExecutionException.class, wrapped.getCause().getClass());
            // There are two layers of ExecutionException: the Future's own wrapping, and inside it
            // the one thrown from h.a, with the task's failure as its cause.
            assertSame(failure, wrapped.getCause().getCause());
        }
    }

    @Test
    public void refusesTheMainThread() throws Exception {
        try {
            // Called on the test thread, which counts as the main application thread here, with a
            // Work that is never finished.
            h.a(new Work());
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Must not be called on the main application thread", expected.getMessage());
        }
    }
}
