// Stand-in for androidx.hilt:hilt-navigation-fragment (not served): hiltNavGraphViewModels, the nav graph's store with the fragment's Hilt factory.
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.navGraphViewModels

/** A view model scoped to the back stack entry of [navGraphId], made by the fragment's Hilt factory. */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> =
    navGraphViewModels(navGraphId, factoryProducer = { defaultViewModelProviderFactory })
