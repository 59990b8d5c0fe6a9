package com.torrorix.hotdeals.ui.walkThrough

import androidx.activity.ComponentActivity

/** Base of the walkthrough screen, which needs nothing from the graph. */
abstract class WalkThroughBaseActivity : ComponentActivity()
