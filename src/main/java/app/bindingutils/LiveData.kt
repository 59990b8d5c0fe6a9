/*
 * Observes LiveData for the owner's lifecycle, forwarding each emitted value to a plain lambda.
 */
package app.bindingutils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> observeLiveData(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) {
    liveData.observe(
        owner,
        object : Observer<T> {
            override fun onChanged(t: T) {
                body(t)
            }
        }
    )
}
