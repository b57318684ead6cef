// Stand-in for the push messaging service: a plain service; a run or test hands it messages via a(...).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.c.c.f.c_2;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A message arrived. */
    public void a(c_2 message) {
    }

    /** A new token. */
    public void b(String token) {
    }
}
