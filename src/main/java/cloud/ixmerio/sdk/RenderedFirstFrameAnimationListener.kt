/*
 * Hides the activity's transition image when an animation ends, using a coroutine on the
 * activity's lifecycle scope, which is cancelled once the activity is destroyed. Start and repeat
 * events do nothing.
 */
package cloud.ixmerio.sdk

import android.view.View
import android.view.animation.Animation

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class RenderedFirstFrameAnimationListener(private val activity: IxmeRioPlayerActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {

    }
    override fun onAnimationEnd(animation: Animation?) {
        activity.lifecycleScope.launch {
            activity.transitionImageView.visibility = View.INVISIBLE
        }
    }
    override fun onAnimationRepeat(animation: Animation?) {

    }
}
