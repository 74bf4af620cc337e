/*
 * Declares the player operations that a view model implements and callers drive: web and player
 * setup and release, playback and audio control, system bar and orientation handling, video layout
 * and aspect ratio, picture-in-picture, poster image, chat input, sharing and accessibility
 * checks. The interface holds no state of its own, and only a few members report values back,
 * namely isPlaying, duration, isMuted, isChatInputViewShown and isPlayerInit.
 */
package cloud.ixmerio.sdk

interface IxmeRioPlayerViewModelListener {
    abstract fun initializeWeb()
    /**
     * Default arguments declared here apply to every call made through this interface, and
     * overriding implementations inherit them without being able to redeclare them, so a bare
     * initializePlayer() call passes minBufferMs 2000, maxBufferMs 25000 and targetBufferBytes
     * 1000.
     */
    abstract fun initializePlayer(
        isReplayCached: Boolean = false,
        isMuted: Boolean = false,
        minBufferMs: Int = 2000,
        maxBufferMs: Int = 25000,
        bufferForPlaybackMs: Int = 12000,
        widthRatio: Float = 0.55F,
        heightRatio: Float = 0.375F,
        minRebufferMs: Int = 2000,
        maxRebufferMs: Int = 6000,
        backBufferMs: Int = 2000,
        targetBufferBytes: Int = 1000
    )
    abstract fun releasePlayer()
    abstract fun close()
    abstract fun resetInternalProperty()
    abstract fun deviceMute()
    abstract fun gainAudio()
    abstract fun mute(value: Boolean)
    abstract fun pauseVideo()
    abstract fun playVideo()
    abstract fun isPlaying() : Boolean
    abstract fun seekTo(position: Long)
    abstract fun duration(): Long
    abstract fun stopVideo()
    abstract fun setStatusBarOption()
    abstract fun resetStatusBarOption()
    abstract fun setNavigationBarOption()
    abstract fun resetNavigationBarOption()
    abstract fun isMuted(): Boolean
    abstract fun setLandscapeMode()
    abstract fun setFixedPortrait()
    abstract fun setVideoExpanded(isExpanded: Boolean)
    abstract fun setScreenOrientation(type: String?)
    abstract fun setVideoPosition(widthDp: Int, heightDp: Int, topDp: Int, leftDp: Int, animate: Boolean)
    abstract fun setPlaybackSpeed(rate: Float)
    /**
     * Omitting the argument sends an adjustHeight of 0.
     */
    abstract fun sendSafeAreaOnRotationChanged(adjustHeight: Int = 0)
    /**
     * The two overloads take the ratio either as width and height integers or as one resolution
     * string.
     */
    abstract fun setAspectRatio(width: Int, height: Int, isChange: Boolean)
    abstract fun setAspectRatio(resolution: String, isChange: Boolean)
    /**
     * Called without arguments, enterPIP passes withCloseEvent as false.
     */
    abstract fun enterPIP(withCloseEvent : Boolean = false)
    abstract fun enterPipOrSkip()
    abstract fun showPosterImage(posterImage: String?, isChange: Boolean)
    abstract fun showPlayerView()
    abstract fun hidePlayerView()
    abstract fun setChatInputViewInfo(title: String?, placeHolder: String?, maxLength: Int?)
    abstract fun isChatInputViewShown() : Boolean
    abstract fun showChatInputView()
    abstract fun clearChatInput()
    abstract fun showShareSheet(data: IxmeRioPlayerShareData)
    abstract fun isPlayerInit(): Boolean
    abstract fun resetPlayer()
    abstract fun moveToFront()
    abstract fun prepareVideo(streamURI: String?)
    abstract fun checkAccessibility()
}
