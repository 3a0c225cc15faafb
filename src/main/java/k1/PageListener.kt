package k1

import androidx.lifecycle.ViewModel

/**
 * The view model AccountViewModelFactory builds for a kind it has no branch for. No screen asks
 * that factory for it or reads any member of it.
 */
class PageListener : ViewModel()
