package app.club

import androidx.lifecycle.ViewModel

/**
 * Declares no members of its own beyond those of BaseViewModel.
 */
class LandingViewModel : ViewModel()
