/*
 * Hands out ViewModelProvider factories for the audio screens. The three public functions return
 * the same kind of factory, which builds whichever of the three view models is asked for. Each
 * create call fetches the process-wide connection, so every model built shares one
 * MusicServiceConnection and its player state.
 */
package com.brivavo.boarstar.injection

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brivavo.boarstar.player.media.MusicServiceConnection
import com.brivavo.boarstar.viewmodel.MediaItemViewModel
import com.brivavo.boarstar.viewmodel.MusicViewModel
import com.brivavo.boarstar.viewmodel.PlayingViewModel

/** Builds the audio screens' view models over the one [MusicServiceConnection]. */
object ViewModelFactories {

    @JvmStatic
    fun musicViewModelFactory(context: Context): ViewModelProvider.Factory = factory(context)

    @JvmStatic
    fun playingViewModelFactory(context: Context): ViewModelProvider.Factory = factory(context)

    @JvmStatic
    fun mediaItemViewModelFactory(context: Context): ViewModelProvider.Factory = factory(context)

    private fun factory(context: Context) = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Fetched on each create. getInstance keys on the application context, so screens in
            // different activities still receive the same connection.
            val connection = MusicServiceConnection.getInstance(context)
            return when (modelClass) {
                MusicViewModel::class.java -> MusicViewModel(connection)
                PlayingViewModel::class.java -> PlayingViewModel(connection)
                MediaItemViewModel::class.java -> MediaItemViewModel(connection)
                else -> throw IllegalArgumentException("Unknown view model $modelClass")
            } as T
        }
    }
}
