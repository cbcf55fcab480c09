// Stand-in for Firebase Cloud Messaging's RemoteMessage: the message's extras, and its data map
// once the receiver has built it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {
    public Bundle bundle;
    public Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
