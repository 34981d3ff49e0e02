package app.club

/**
 * Declares no members of its own beyond those of BaseViewModel.
 */
class LandingViewModel : BaseViewModel()
