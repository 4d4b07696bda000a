/*
 * Takes messages on the given looper and drops, with a warning, a null message or one whose obj is
 * not an Intent. Registration intents are added to the owner's f. Any other intent is rebroadcast,
 * limited to the package of the owner's b, unless access$2600 returns true.
 */
package com.google.android.gms.b;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class b extends Handler {
    private a_2 a;

    b(a_2 owner, Looper looper) {
        super(looper);
        this.a = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message == null || !(message.obj instanceof Intent)) {
            Log.w("GCM", "Dropping invalid message");
            return;
        }
        Intent intent = (Intent) message.obj;
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            this.a.f.add(intent);
            return;
        }
        if (!a_2.access$2600(this.a, intent)) {
            intent.setPackage(this.a.b.getPackageName());
            this.a.b.sendBroadcast(intent);
        }
    }
}
