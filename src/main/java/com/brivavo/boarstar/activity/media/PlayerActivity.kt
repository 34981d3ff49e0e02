/*
 * Shows a full-screen player for the current media item and lets the user drive playback through
 * it. In onCreate, two view models are obtained, and their LiveData drives the cover art, blurred
 * background, title, duration, position text and seek slider. Eight buttons share one
 * ControlClickListener, each given a fixed action index, and the slider gets a
 * SliderChangeListener. Both listeners reach back into the activity's view models. Because of
 * that, they only work after onCreate has assigned the lateinit fields.
 */
package com.brivavo.boarstar.activity.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.click.BaseActivity
import com.brivavo.boarstar.databinding.ActivityPlayerBinding
import com.brivavo.boarstar.injection.ViewModelFactories
import com.brivavo.boarstar.viewmodel.MusicViewModel
import com.brivavo.boarstar.viewmodel.PlayingViewModel
import rx.LifecycleDistributor
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.slider.Slider
import com.brivavo.boarstar.R
import com.brivavo.boarstar.infrastructure.Utils
import com.brivavo.boarstar.infrastructure.rxjava.SimpleMaybeObserver
import com.brivavo.boarstar.repository.ServiceHubRepository
import java.util.concurrent.TimeUnit
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import kotlin.math.floor

class PlayerActivity : BaseActivity() {
    // Handles the click of the control selected by the index given in onCreate.
    private class ControlClickListener(
        private val action: Int,
        private val activity: PlayerActivity,
    ) : View.OnClickListener {
        /**
         * Dispatches on the index fixed at construction. Indexes 0 to 4 need a current media item
         * and silently do nothing without one. Indexes 5 to 7 call the transport controls
         * directly, with no such check.
         */
        override fun onClick(v: View) {
            when (action) {
                0 -> {
                    if (activity.playingViewModel.mediaItem.value == null) {
                        return
                    }
                    activity.musicViewModel.connection.transportControls.play()
                }
                1 -> {
                    if (activity.playingViewModel.mediaItem.value == null) {
                        return
                    }
                    activity.musicViewModel.connection.transportControls.pause()
                }
                2 -> {
                    // Fetches the song through the shared repository by numeric media id. The
                    // activity's distributor is passed along so the request is tied to the
                    // activity's lifecycle.
                    val mediaItem = activity.playingViewModel.mediaItem.value ?: return
                    ServiceHubRepository.getInstance()
                        .song(mediaItem.mediaId.toLong(), activity.distribute) { SimpleMaybeObserver() }
                }
                3 -> {
                    val mediaItem = activity.playingViewModel.mediaItem.value ?: return
                    PlaylistFragment.newInstance(mediaItem.albumId.toString()).show(activity.supportFragmentManager, "Playlist")
                }
                4 -> {
                    val mediaItem = activity.playingViewModel.mediaItem.value ?: return
                    val mediaId = mediaItem.mediaId
                    // The play/pause button replays by asking the view model to play the current
                    // item's id, not by toggling pause.
                    activity.musicViewModel.playFromMediaId(mediaId)
                }
                5 -> {
                    // Shuffle mode is set to the fixed value 1 on every press; the button never
                    // switches it back.
                    activity.musicViewModel.connection.transportControls.setShuffleMode(1)
                }
                6 -> {
                    activity.musicViewModel.connection.transportControls.skipToNext()
                }
                7 -> {
                    activity.musicViewModel.connection.transportControls.stop()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    private class SliderChangeListener(
        private val slider: Slider,
        private val activity: PlayerActivity,
    ) : Slider.OnChangeListener {
        /**
         * The slider works in whole seconds, while the transport controls expect milliseconds. For
         * example, a user drag to 90.0 seeks to 90000 ms. A fractional part is dropped by toLong.
         */
        override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
            // Only user drags seek. Updates pushed by the position observer arrive with fromUser
            // false, so they do not send a seek back to the session.
            if (fromUser) {
                val duration = TimeUnit.MILLISECONDS.convert(value.toLong(), TimeUnit.SECONDS)
                activity.musicViewModel.connection.transportControls.seekTo(duration)
            }
            // Runs on every change, user or not, and installs a fresh label formatter each time.
            this.slider.setLabelFormatter(DurationLabelFormatter(this@SliderChangeListener))
        }
    }

    /**
     * Assigned in onCreate and read by both listener classes, so no click or slider change may
     * occur before onCreate has run.
     */
    lateinit var binding: ActivityPlayerBinding
    lateinit var musicViewModel: MusicViewModel
    lateinit var playingViewModel: PlayingViewModel
    lateinit var distribute: LifecycleDistributor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initMediaSession and before the observers below touch its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player)
        initMediaSession()

        distribute = LifecycleDistributor(lifecycleOwner())
        musicViewModel = ViewModelProvider(this, ViewModelFactories.musicViewModelFactory(this)).get(MusicViewModel::class.java)
        playingViewModel = ViewModelProvider(this, ViewModelFactories.mediaItemViewModelFactory(this)).get(PlayingViewModel::class.java)

        playingViewModel.mediaItem.observe(this) {
            // An empty cover shows the placeholder icon and leaves the background image as it was.
            if (it.cover == Uri.EMPTY) {
                binding.imageCover.setImageResource(R.drawable.ic_album_black_24dp)
            }
            else {
                Glide.with(binding.imageCover).load(it.cover).into(binding.imageCover)
                // The background reuses the cover, blurred with radius 25 and sampling 3, then
                // tinted with color_black_alpha_50.
                Glide.with(binding.imageBackground)
                    .load(it.cover)
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(BlurTransformation(25, 3), ColorFilterTransformation(getColor(R.color.color_black_alpha_50)))))
                    .into(binding.imageBackground)
            }
            binding.txtTitle.text = it.title
            binding.txtDuration.text = Utils.transform(this, it.duration)
            // Converts the duration from ms to whole seconds, but keeps it at least one above
            // valueFrom, because the Material Slider needs valueFrom below valueTo. For example,
            // 185400 ms gives 185, while 0 ms with valueFrom 0 gives 1.
            binding.slider.valueTo = maxOf(floor(it.duration / 1000.0).toFloat(), binding.slider.valueFrom + 1f)
            // Clamps the current value into the new range, since the Slider rejects a value
            // outside it when the range shrinks for a shorter item.
            binding.slider.value = binding.slider.value.coerceIn(binding.slider.valueFrom, binding.slider.valueTo)
            title = it.name
        }
        playingViewModel.playIcon.observe(this) {
            binding.btnPlayPause.setImageResource(it)
        }
        playingViewModel.position.observe(this) {
            binding.txtPosition.text = Utils.transform(this, it)
            // Floors the position from ms to whole seconds, so 61999 ms shows as 61 on the slider.
            binding.slider.value = floor(it / 1000.0).toFloat()
        }

        binding.btnPrevious.setOnClickListener(ControlClickListener(2, this))
        binding.btnPlaylist.setOnClickListener(ControlClickListener(3, this))
        binding.btnPlayPause.setOnClickListener(ControlClickListener(4, this))
        binding.btnShuffle.setOnClickListener(ControlClickListener(5, this))
        binding.btnNext.setOnClickListener(ControlClickListener(6, this))
        binding.btnStop.setOnClickListener(ControlClickListener(7, this))
        binding.btnPlay.setOnClickListener(ControlClickListener(0, this))
        binding.btnPause.setOnClickListener(ControlClickListener(1, this))
        binding.slider.addOnChangeListener(SliderChangeListener(binding.slider, this))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.play_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        @JvmStatic
        fun start(from: Context) {
            // Starts the player with no extras. What it shows comes entirely from the view models.
            val intent = Intent(from, PlayerActivity::class.java)
            from.startActivity(intent)
        }
    }
}
