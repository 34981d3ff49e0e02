package app.club

import app.viewmodel.PerformanceViewModel

/**
 * Declares no members of its own beyond those of BaseViewModel; the landing screens read its
 * [performance].
 */
class LandingViewModel : PerformanceViewModel()
