/*
 * Turns content-change notifications into volume-up or volume-down callbacks by comparing the
 * music stream volume with the last level it saw. Notifications are handled on the main looper.
 */
package cloud.ixmerio.sdk.common.utils

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper

class IxmeRioVolumeObserver(context: Context,private val volumeUpCallback : ()->Unit, private val volumeDownCallback : ()->Unit) : ContentObserver(Handler(Looper.getMainLooper())) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    /**
     * This stays -1 when no AudioManager is available.
     */
    private var currentVolume: Int = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)

        // The level is compared with the one stored on the previous change, so a notification at
        // the same level fires no callback.
        val streamVolume: Int = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: return
        if( streamVolume > currentVolume){
            volumeUpCallback()
        }else if(streamVolume < currentVolume){
            volumeDownCallback()
        }
        currentVolume = streamVolume
    }
}
