// Stand-in for Firebase Cloud Messaging's message (com.google.firebase.messaging.RemoteMessage): the data
// map and, when the message came with one, its notification (title and body), as whoever delivers it gives them.
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {

    public static final class Notification {
        public final String title;
        public final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }
}
