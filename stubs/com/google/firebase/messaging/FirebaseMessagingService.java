// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging, served
// only from Google's repository): a Service whose onMessageReceived/onNewToken the host (or a test)
// calls directly, or through startService with the messaging intents, handled on a worker thread
// ("com.google.firebase.MESSAGING_EVENT" carrying the message's bundle, or
// "com.google.firebase.messaging.NEW_TOKEN" carrying "token").
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";

    public FirebaseMessagingService() {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * As the host does, the intent is handled off the main thread (one worker thread for all
     * messages, in the order they come); the service stops itself once it is handled.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WORKER.execute(() -> {
            handleIntent(intent);
            MAIN.post(() -> stopSelf(startId));
        });
        return START_NOT_STICKY;
    }

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private void handleIntent(Intent intent) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            } else if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                if ("deleted_messages".equals(intent.getStringExtra("message_type"))) onDeletedMessages();
                else onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
    }
}
