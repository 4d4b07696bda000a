/*
 * Stand-in for the tasks library's success listener (shrunk name c).
 */
package com.google.android.gms.c;

public interface c<TResult> {
    void a(TResult result);
}
