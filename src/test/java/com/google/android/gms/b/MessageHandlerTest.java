/*
 * Tests how handler b sorts messages for its owner a_2. A registration intent is queued on
 * owner.f, and an intent whose google.message_id is a key of owner.waiting goes to that request's
 * queue. Other intents are broadcast to the app's own package, while messages that are not
 * intents, or are null, are dropped.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final a_2 owner = new a_2(context);
    private final b handler = new b(owner, Looper.getMainLooper());

    private List<Intent> broadcasts() {
        return shadowOf(context).getBroadcastIntents();
    }

    @Test
    public void queuesARegistrationAndBroadcastsOtherIntentsToTheOwnPackage() {
        Intent registration = new Intent("com.google.android.c2dm.intent.REGISTRATION");
        // handleMessage is called directly, so each result can be checked at once without running
        // the main looper.
        handler.handleMessage(Message.obtain(handler, 0, registration));
        assertSame(registration, owner.f.peek());
        assertTrue(broadcasts().isEmpty());

        handler.handleMessage(Message.obtain(handler, 0, new Intent("com.google.android.c2dm.intent.RECEIVE")));
        assertEquals(1, broadcasts().size());
        assertEquals(context.getPackageName(), broadcasts().get(0).getPackage());
    }

    @Test
    public void anAnswerGoesToItsRequestAndOtherPayloadsAreDropped() {
        LinkedBlockingQueue<Intent> request = new LinkedBlockingQueue<>();
        owner.waiting.put("7", request);
        Intent answer = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "7");
        handler.handleMessage(Message.obtain(handler, 0, answer));
        // A message whose obj is not an Intent, and a null message, must both return without
        // throwing for the test to reach its asserts.
        handler.handleMessage(Message.obtain(handler, 0, "not an intent"));
        handler.handleMessage(null);

        // The message id "7" matches the key put into owner.waiting, so the answer lands in that
        // queue, and nothing is broadcast or queued on owner.f.
        assertSame(answer, request.peek());
        assertTrue(broadcasts().isEmpty());
        assertTrue(owner.f.isEmpty());
    }
}
