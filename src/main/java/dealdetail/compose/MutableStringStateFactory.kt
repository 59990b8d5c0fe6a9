package dealdetail.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initializer for a remembered text state that starts empty.
internal val mutableString: () -> MutableState<String> = { mutableStateOf("") }
