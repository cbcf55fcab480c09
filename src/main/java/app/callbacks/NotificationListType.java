/*
 * Gson type token for List<Notice>. Its constructor ignores the listener it is given.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import app.content.model.Notice;

import java.util.List;

public class NotificationListType extends TypeToken<List<Notice>> {

    public NotificationListType(NotificationResponseListener notificationResponseListener) {
    }
}
