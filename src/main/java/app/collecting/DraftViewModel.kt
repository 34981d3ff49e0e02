package app.collecting

import app.util3.ListViewModel
import com.brivavo.boarstar.data.Manuscript

/**
 * Holds Manuscript items for DraftListFragment and adds nothing to ListViewModel.
 */
class DraftViewModel : ListViewModel<Manuscript>()
