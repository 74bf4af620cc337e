/*
 * Records a rotation on the activity. Only when it differs from the previous rotation does it send
 * safe-area updates and store it as previous, and then it calls requestedOrientationTask if
 * rotation is enabled.
 */
package cloud.ixmerio.sdk

import cloud.ixmerio.sdk.common.extension.isRotationScreenEnabled

class RotationTask(private val activity: IxmeRioPlayerActivity, private val rotation:Int) : ()->Unit {
    override fun invoke() {
        activity.currentRotation = rotation
        if(activity.preRotation != activity.currentRotation){
            activity.sendSafeAreaOnRotationChanged(activity.currentRotation)
            activity.preRotation = activity.currentRotation

            if(activity.isRotationScreenEnabled()){
                activity.requestedOrientationTask(Unit)
            }
        }
    }
}
