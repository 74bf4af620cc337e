/*
 * Lets the device's orientation sensor choose the activity's screen orientation.
 */
package cloud.ixmerio.sdk

import android.content.pm.ActivityInfo

fun IxmeRioPlayerActivity.requestSensorOrientation() {
    this@requestSensorOrientation.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
}
