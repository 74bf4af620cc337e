/*
 * Compile-time push settings shared across the package; NOTIFICATION_CLICK_ACTION tags
 * notification click intents and IS_SHOW_BADGE sets the channel badge option.
 */
package com.qualetra.ssfpush

class Constants {

    companion object {
        const val NOTIFICATION_RECEIVER_ACTION = "com.google.android.fcm.intent.RECEIVE"
        const val NOTIFICATION_EXEC_CLICK_ACTION = "com.qualetra.ssfpush.notification"
        const val NOTIFICATION_CLICK_ACTION = "com.qualetra.ssfpush.notification.click"
        const val IS_SHOW_BADGE = false

        const val IS_SINGLE_ICON = "N"
        const val useAsIsPush = false
    }

}
