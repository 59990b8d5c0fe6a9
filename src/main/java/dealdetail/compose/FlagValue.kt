package dealdetail.compose

import androidx.compose.runtime.MutableState

/** The flag's current value; read in composition, so a change recomposes the reader. */
fun getFlagValue(flag: MutableState<Boolean>): Boolean = flag.value
