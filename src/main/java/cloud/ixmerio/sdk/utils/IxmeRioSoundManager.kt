/*
 * Plays sounds by alias through one SoundPool. SoundDownloader hands back alias and path pairs,
 * and onDownloadComplete loads each path into the pool. play starts a loaded sound or downloads it
 * first, and records its stream id for stop. Nothing plays unless the context is a LifecycleOwner.
 */
package cloud.ixmerio.sdk.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.extension.debugIxmeRioLog
import cloud.ixmerio.sdk.network.IxmeRioNetworkDownloaderServiceImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class IxmeRioSoundManager(val context: Context) {

    /**
     * Maps an alias to its SoundPool sound id. An alias appears here once its file has been passed
     * to load.
     */
    private val soundMap = HashMap<String, Int>()
    /**
     * Maps an alias to the stream id of its latest play, so stop can halt it. A replay overwrites
     * the previous id.
     */
    private val streamIdMap = HashMap<String, Int>()
    private val ixmeRioSoundDataList = mutableListOf<IxmeRioSoundData>()
    private var soundPool: SoundPool

    private var downloader: SoundDownloader? = null

    init {
        soundPool = SoundPool.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            .setMaxStreams(10)
            .build()

        downloader = SoundDownloader(context, IxmeRioNetworkDownloaderServiceImpl()).apply {
            download(ixmeRioSoundDataList) { alias: String, path: String ->
                onDownloadComplete(alias, path)
            }
        }
    }

    /**
     * Only the most recent play coroutine is kept, so stop and release cancel just that one.
     */
    private var job: Job? = null

    private fun onDownloadComplete(alias: String, path: String): Int {
        // Priority 1. load returns the id at once while decoding continues, so the id may not be
        // playable yet.
        val soundId = soundPool.load(path, 1)
        soundMap[alias] = soundId

        return soundId
    }

    fun play(alias: String, url: String) {
        debugIxmeRioLog("playSound >> alias=${alias}, url=${url}")
        soundMap[alias]?.let { soundId ->
            job = (context as? LifecycleOwner)?.lifecycleScope?.launch {
                // Waits 300 ms before play, so a fresh sample has that long to decode. If play
                // fails it returns 0, which is still stored.
                delay(300)
                // Half volume on both channels, priority 1, no loop (0), normal rate.
                soundPool.play(
                    soundId,
                    0.5F,
                    0.5F,
                    1,
                    0,
                    1.0F
                ).let { streamId -> streamIdMap[alias] = streamId }
            }
        } ?: run {
            // For an unknown alias, fetch the file or reuse the cached one, then load and play it
            // when the callback fires.
            downloader?.download(listOf(IxmeRioSoundData(alias, url))) { alias: String, path: String ->
                job = (context as? LifecycleOwner)?.lifecycleScope?.launch {
                    val soundId = onDownloadComplete(alias, path)
                    delay(300)
                    soundPool.play(soundId, 0.5F, 0.5F, 1, 0, 1.0F)
                        .let { streamId -> streamIdMap[alias] = streamId }
                }
            }
        }
    }

    fun release() {
        job?.cancel()
        soundPool.release()
    }

    fun stop(alias: String) {
        job?.cancel()
        // Only a stream recorded by play can be stopped. The entry is removed, so a second stop
        // finds nothing.
        streamIdMap[alias]?.let { streamId ->
            soundPool.stop(streamId)
            streamIdMap.remove(alias)
        }
    }

    companion object {
        const val TAG = "IxmeRioSoundManager"
    }
}
