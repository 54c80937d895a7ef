// Stand-in for activity-ktx's viewModels() (activity-ktx is not served by any registry here), written from this project's callers.
package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The activity's ViewModel of type VM, made by its default factory on first use and kept across configuration changes. */
inline fun <reified VM : ViewModel> ComponentActivity.viewModels(): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(VM::class.java) }
