/*
 * Blocks a worker thread until a task finishes, then returns the task's value or throws an
 * ExecutionException. An unfinished task gets one latch listener, registered for both outcome
 * callbacks on executor g.b. Either callback counts the one-count latch down and releases the
 * waiting thread, and a second count-down leaves it at zero.
 */
package com.google.android.gms.c;

import com.google.android.gms.common.internal.ab;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class h {

    static final class a_2 implements b {
        private final CountDownLatch a;

        private a_2() {
            this.a = new CountDownLatch(1);
        }

        public final void a() throws InterruptedException {
            this.a.await();
        }

        @Override
        public final void a(Exception exception) {
            this.a.countDown();
        }

        @Override
        public final void a(Object obj) {
            this.a.countDown();
        }
    }

    interface b extends com.google.android.gms.c.b, c<Object> {
    }

    private static void a(e<?> task, b listener) {
        g executor = g.b;
        task.a(executor, (c) listener);
        task.a(executor, (com.google.android.gms.c.b) listener);
    }

    // Blocks until the task completes, then returns its result or throws its failure.
    public static <TResult> TResult a(e<TResult> task) throws ExecutionException, InterruptedException {
        ab.c("Must not be called on the main application thread");
        ab.a(task, "Task must not be null");
        // A task that has already finished is read at once, without registering listeners.
        if (task.a()) {
            return b(task);
        }
        a_2 latch = new a_2();
        a(task, latch);
        latch.a();
        return b(task);
    }

    private static <TResult> TResult b(e<TResult> task) throws ExecutionException {
        if (task.b()) {
            return task.c();
        }
        // Failure path: the value of task.d() becomes the cause of the thrown exception.
        throw new ExecutionException(task.d());
    }
}
