/*
 * Wraps one SimpleExoPlayer at a time inside a FrameLayout: an AspectRatioFrameLayout, sized from
 * the video's reported dimensions, holds the TextureView the player draws into. The expected order
 * is initializePlayer, then prepareVideo and playVideo. Control methods do nothing while no player
 * exists, and releasePlayer drops it along with audio focus. Player events are turned into this
 * class's own enums, exception and JSON and sent to every registered Listener. HTTP load failures
 * go to the single event listener and system focus changes to the single focus listener. The
 * volume is kept here, so it survives re-creating the player.
 */
package cloud.ixmerio.sdk.exoplayer;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.video.VideoSize;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The live player's video view: an ExoPlayer drawing into a TextureView (so a frame can be
 * captured) inside an AspectRatioFrameLayout, with the listener and audio-focus hooks the player
 * screen and the preview popup use.
 */
public class IxmeRioExoPlayer extends FrameLayout {

    /**
     * Playback phases passed to Listener.onPlaybackStateChanged, produced by toState.
     */
    public enum State { STATE_IDLE, STATE_BUFFERING, STATE_READY, STATE_ENDED }

    /**
     * Each constant carries the AspectRatioFrameLayout mode it applies: ZOOM enlarges the frame to
     * cover, FIT shrinks it to fit inside.
     */
    public enum ResizeMode {
        RESIZE_MODE_FIT(AspectRatioFrameLayout.RESIZE_MODE_FIT),
        RESIZE_MODE_ZOOM(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

        final int value;

        ResizeMode(int value) {
            this.value = value;
        }
    }

    /**
     * Order matters: each constant's index must equal the player's reason constant minus one, as
     * onPlayWhenReadyChanged relies on.
     */
    public enum PlayWhenReadyChangeReason {
        PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST,
        PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS,
        PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY,
        PLAY_WHEN_READY_CHANGE_REASON_REMOTE,
        PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM
    }

    /**
     * Wraps the player's error as its cause, so listeners see one exception type.
     */
    public static class PlayerException extends Exception {
        public PlayerException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Every callback has an empty default, so a listener overrides only what it needs.
     */
    public interface Listener {
        default void onIsPlayingChanged(boolean isPlaying) {}
        default void onMetadata(@Nullable JSONObject metaData) {}
        default void onPlayWhenReadyChanged(boolean playWhenReady, @NonNull PlayWhenReadyChangeReason reason) {}
        default void onPlaybackStateChanged(@NonNull State state) {}
        default void onPlayerError(@NonNull PlayerException error) {}
        default void onRenderedFirstFrame() {}
    }

    /**
     * Only called for focus requested through gainAudio, since that is where the system listener
     * is registered.
     */
    public interface OnAudioFocusChangeListener {
        void onGain();
        void onLoss();
    }

    /** Receives the HTTP status of a failed stream request. */
    public interface IxmeRioExoEventListener {
        void onEvent(int code);
    }

    private final AspectRatioFrameLayout contentFrame;
    private final TextureView textureView;
    /**
     * Not deduplicated: adding the same listener twice delivers each event twice.
     */
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Null before initializePlayer and after releasePlayer; every control method checks it.
     */
    @Nullable private SimpleExoPlayer player;
    @Nullable private OnAudioFocusChangeListener onAudioFocusChangeListener;
    @Nullable private IxmeRioExoEventListener eventListener;
    /**
     * Last volume set, 1 being full. It is applied to each new player and is the only input to
     * isMuted.
     */
    private float volume = 1f;

    /**
     * Only full gain and full or transient loss are forwarded; any other change, such as a loss
     * that allows ducking, is ignored.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = focusChange -> {
        if (onAudioFocusChangeListener == null) return;
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            onAudioFocusChangeListener.onGain();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            onAudioFocusChangeListener.onLoss();
        }
    };

    /**
     * Each dispatch loops over a copy of the list, so a listener may add or clear listeners during
     * a callback without breaking the loop.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            for (Listener listener : new ArrayList<>(listeners)) listener.onIsPlayingChanged(isPlaying);
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            State state = toState(playbackState);
            for (Listener listener : new ArrayList<>(listeners)) listener.onPlaybackStateChanged(state);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            // The player's reason constants start at 1 with the user request, so for example
            // reason 2, audio focus loss, becomes index 1.
            PlayWhenReadyChangeReason changeReason = PlayWhenReadyChangeReason.values()[reason - 1];
            for (Listener listener : new ArrayList<>(listeners)) listener.onPlayWhenReadyChanged(playWhenReady, changeReason);
        }

        @Override
        public void onPlayerError(@NonNull ExoPlaybackException error) {
            PlayerException exception = new PlayerException(error);
            for (Listener listener : new ArrayList<>(listeners)) listener.onPlayerError(exception);
        }

        @Override
        public void onRenderedFirstFrame() {
            for (Listener listener : new ArrayList<>(listeners)) listener.onRenderedFirstFrame();
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            // A height of 0 is skipped to avoid dividing by zero. For 1920 by 1080 with square
            // pixels the ratio is about 1.78.
            if (videoSize.height > 0) {
                contentFrame.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height);
            }
        }

        @Override
        public void onMetadata(@NonNull Metadata metadata) {
            // Builds one object from the ID3 text frames, keyed by frame id; a later frame with
            // the same id overwrites the earlier one, and other entries are skipped.
            JSONObject json = new JSONObject();
            try {
                for (int i = 0; i < metadata.length(); i++) {
                    Metadata.Entry entry = metadata.get(i);
                    if (entry instanceof TextInformationFrame) {
                        json.put(((TextInformationFrame) entry).id, ((TextInformationFrame) entry).value);
                    }
                }
            } catch (JSONException e) {
                // If any put fails, listeners get null rather than a partial object; with no text
                // frames they get an empty object.
                json = null;
            }
            for (Listener listener : new ArrayList<>(listeners)) listener.onMetadata(json);
        }
    };

    /**
     * Only HTTP status failures are forwarded, so a 404 on a stream request reaches onEvent(404),
     * while timeouts and other IO errors are not reported.
     */
    private final AnalyticsListener loadErrorListener = new AnalyticsListener() {
        @Override
        public void onLoadError(@NonNull EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, @NonNull IOException error, boolean wasCanceled) {
            if (eventListener != null && error instanceof HttpDataSource.InvalidResponseCodeException) {
                eventListener.onEvent(((HttpDataSource.InvalidResponseCodeException) error).responseCode);
            }
        }
    };

    public IxmeRioExoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public IxmeRioExoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the view tree once: the frame is centred and fills this view, and the texture fills
     * the frame.
     */
    public IxmeRioExoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentFrame = new AspectRatioFrameLayout(context);
        // ZOOM is the starting mode until setResizeMode changes it.
        contentFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        textureView = new TextureView(context);
        contentFrame.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Idle and any unrecognised value map to STATE_IDLE.
     */
    private static State toState(int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING: return State.STATE_BUFFERING;
            case Player.STATE_READY: return State.STATE_READY;
            case Player.STATE_ENDED: return State.STATE_ENDED;
            default: return State.STATE_IDLE;
        }
    }

    public void initializePlayer() {
        // Defaults: no player-managed audio focus. Playback may start once 2000 ms is buffered,
        // and the buffer is kept between 2000 and 6000 ms ahead.
        initializePlayer(false, false, 2000, 25000, 12000, 0.55f, 0.375f, 2000, 6000, 2000, 1000);
    }

    /**
     * Creates the player with the page's adaptive-streaming and buffering settings; with
     * handleAudioFocus the player takes and gives up audio focus itself.
     */
    public void initializePlayer(boolean isReplay, boolean handleAudioFocus,
                                 int minDurationForQualityIncreaseMs, int maxDurationForQualityDecreaseMs,
                                 int minDurationToRetainAfterDiscardMs, float bandwidthFraction,
                                 float bufferedFractionToLiveEdgeForQualityIncrease,
                                 int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                                 int bufferForPlaybackAfterRebufferMs) {
        // Calling this again releases the old player first, which also abandons audio focus.
        if (player != null) releasePlayer();
        Context context = getContext();
        // Quality may rise only with at least minDurationForQualityIncreaseMs buffered, and may
        // drop only while less than maxDurationForQualityDecreaseMs is buffered.
        // bandwidthFraction, e.g. 0.55, counts only that share of measured bandwidth when choosing
        // a track.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, new AdaptiveTrackSelection.Factory(
                minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs,
                bandwidthFraction, bufferedFractionToLiveEdgeForQualityIncrease, Clock.DEFAULT));
        // Playback starts with bufferForPlaybackMs buffered and resumes after a stall with
        // bufferForPlaybackAfterRebufferMs. Loading keeps between minBufferMs and maxBufferMs
        // ahead.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs)
                .build();
        // The boolean given with the audio attributes lets the player manage audio focus itself
        // when true; when false, focus comes only from gainAudio.
        player = new SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(C.USAGE_MEDIA)
                        .setContentType(C.CONTENT_TYPE_MOVIE)
                        .build(), handleAudioFocus)
                .build();
        // Every player this view creates reuses the same TextureView.
        player.setVideoTextureView(textureView);
        player.addListener(playerListener);
        player.addAnalyticsListener(loadErrorListener);
        // Reapplies the kept volume, so a mute or volume set before or between players carries
        // over.
        player.setVolume(volume);
    }

    public boolean isInitPlayer() {
        return player != null;
    }

    public void addListener(@NonNull Listener listener) {
        listeners.add(listener);
    }

    /**
     * Removes every listener, including ones added by other callers.
     */
    public void clearListener() {
        listeners.clear();
    }

    public void setIxmeRioExoEventListener(@Nullable IxmeRioExoEventListener listener) {
        this.eventListener = listener;
    }

    public void setOnAudioFocusChangeListener(@Nullable OnAudioFocusChangeListener listener) {
        this.onAudioFocusChangeListener = listener;
    }

    /** Sets the stream and prepares it; playback starts with [playVideo]. */
    public void prepareVideo(@NonNull String url) {
        if (player == null) return;
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        // Loading starts here, but with play-when-ready still false, playback waits for playVideo.
        player.prepare();
    }

    public void playVideo() {
        if (player == null) return;
        // Playback actually begins once enough is buffered, reported through onIsPlayingChanged.
        player.setPlayWhenReady(true);
    }

    public void pauseVideo() {
        if (player == null) return;
        player.setPlayWhenReady(false);
    }

    public void stopVideo() {
        if (player == null) return;
        // Keeps the player instance, unlike releasePlayer.
        player.stop();
    }

    public void seekTo(long positionMs) {
        if (player == null) return;
        player.seekTo(positionMs);
    }

    public void releasePlayer() {
        releasePlayer(null);
    }

    /** Releases the player, then runs the callback. */
    public void releasePlayer(@Nullable Runnable onReleased) {
        if (player != null) {
            // The listener is detached before release, so no events are forwarded once the player
            // is being dropped.
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
        // Focus is abandoned even when no player existed, and the callback runs either way.
        releaseAudio();
        if (onReleased != null) onReleased.run();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** The player's volume is 0. */
    public boolean isMuted() {
        // Reflects only setVolume, so setVolume(0f) makes this true and setDeviceMuted never
        // changes it.
        return volume == 0f;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        // Stored even without a player and applied to the next one when it is created.
        this.volume = volume;
        if (player != null) player.setVolume(volume);
    }

    public void setDeviceMuted(boolean muted) {
        // Not remembered: it applies to the current player only and is lost when the player is
        // re-created.
        if (player != null) player.setDeviceMuted(muted);
    }

    public void setPlaybackSpeed(float speed) {
        // Speed 1 is normal and 2 plays twice as fast; ignored without a player.
        if (player != null) player.setPlaybackParameters(new PlaybackParameters(speed));
    }

    /** Duration in ms, or a negative value while unknown. */
    public long getDuration() {
        // Without a player this reports C.TIME_UNSET, the sentinel the player itself uses.
        return player == null ? C.TIME_UNSET : player.getDuration();
    }

    public long getCurrentPosition() {
        // Reports 0 without a player.
        return player == null ? 0L : player.getCurrentPosition();
    }

    public void setResizeMode(@NonNull ResizeMode resizeMode) {
        // Applies to the frame holding the texture, so it works with or without a player.
        contentFrame.setResizeMode(resizeMode.value);
    }

    @NonNull
    public View getVideoSurfaceView() {
        // A frame of the current video can be read from this TextureView.
        return textureView;
    }

    @NonNull
    public Rect getGlobalVisibleRect() {
        Rect rect = new Rect();
        // The boolean result of the platform call is dropped, so callers get only the rectangle.
        getGlobalVisibleRect(rect);
        return rect;
    }

    /** Takes audio focus for the stream; focus changes go to the audio focus listener. */
    public void gainAudio() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return;
        // Asks for lasting gain on the music stream. The system then reports later changes to
        // audioFocusChangeListener.
        audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void releaseAudio() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return;
        // Passing the same listener object that requested focus is what ties the abandon to the
        // earlier request.
        audioManager.abandonAudioFocus(audioFocusChangeListener);
    }

    /** Clips the video to a rounded rectangle of the given radius in pixels. */
    public void setCornerRounded(final float radius) {
        // Unlike the Kotlin extension, a radius of 0 keeps this custom provider and only turns
        // clipping off.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0f);
    }
}
