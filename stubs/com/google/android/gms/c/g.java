/*
 * Stand-in for the tasks library's executors (shrunk name g): b runs each command at once, on the
 * calling thread.
 */
package com.google.android.gms.c;

import java.util.concurrent.Executor;

public final class g implements Executor {
    static final g b = new g();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
