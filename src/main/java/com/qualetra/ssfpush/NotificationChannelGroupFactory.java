/*
 * Builds an Android NotificationChannelGroup from an id and a visible name, returning a new
 * instance on each call.
 */
package com.qualetra.ssfpush;

import android.app.NotificationChannelGroup;

public final class NotificationChannelGroupFactory {

    public static NotificationChannelGroup createChannelGroup(
            String groupId,
            CharSequence groupName
    ) {
        return new NotificationChannelGroup(groupId, groupName);
    }
}
