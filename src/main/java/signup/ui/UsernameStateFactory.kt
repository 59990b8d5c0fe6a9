/*
 * Makes a new Compose MutableState that starts as an empty string, used by SignUpScreen for the
 * saveable username field.
 */
package signup.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object UsernameStateFactory: () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
