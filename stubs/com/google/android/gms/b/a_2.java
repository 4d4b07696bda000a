/*
 * Stand-in for the messaging client (shrunk name a_2) that owns handler b: b is its Context, f the
 * queue of registration replies; access$2600 hands an intent to the request waiting on its message
 * id and is true when one was.
 */
package com.google.android.gms.b;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

class a_2 {
    final android.content.Context b;
    final BlockingQueue<Intent> f = new LinkedBlockingQueue<>();
    /** The requests waiting for an answer, by message id. */
    final Map<String, BlockingQueue<Intent>> waiting = new HashMap<>();

    a_2(android.content.Context context) {
        this.b = context;
    }

    static boolean access$2600(a_2 owner, Intent intent) {
        BlockingQueue<Intent> request = owner.waiting.remove(intent.getStringExtra("google.message_id"));
        return request != null && request.offer(intent);
    }
}
