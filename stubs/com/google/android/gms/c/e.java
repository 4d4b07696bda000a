/*
 * Stand-in for the tasks library's task (shrunk name e), which h.a's caller hands in: a() complete,
 * b() successful, c() its result, d() its failure; a(executor, listener) calls the listener on the
 * executor when the task succeeds or fails.
 */
package com.google.android.gms.c;

import java.util.concurrent.Executor;

public abstract class e<TResult> {

    public abstract boolean a();

    public abstract boolean b();

    public abstract TResult c();

    public abstract Exception d();

    public abstract e<TResult> a(Executor executor, c<? super TResult> listener);

    public abstract e<TResult> a(Executor executor, b listener);
}
