/*
 * Stand-in for the tasks library's failure listener (shrunk name b).
 */
package com.google.android.gms.c;

public interface b {
    void a(Exception exception);
}
