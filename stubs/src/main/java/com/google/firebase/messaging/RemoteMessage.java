// Stand-in for a Firebase Cloud Messaging message.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private Map<String, String> data;
    private String title;
    private String body;

    public RemoteMessage(Map<String, String> data, String title, String body) {
        this.data = data;
        this.title = title;
        this.body = body;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        // Null only when title and body both are; Firebase checks for a notification payload.
        return title == null && body == null ? null : new Notification();
    }

    public class Notification {
        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
