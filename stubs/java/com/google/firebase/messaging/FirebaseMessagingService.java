// Stand-in for the push messaging service: a plain service; a run or test hands it messages via
// onMessageReceived(...).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A message arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** A new token. */
    public void onNewToken(String token) {
    }
}
