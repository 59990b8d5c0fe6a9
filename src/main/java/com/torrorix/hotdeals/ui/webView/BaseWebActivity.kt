package com.torrorix.hotdeals.ui.webView

import com.torrorix.hotdeals.ui.BaseDataBindingActivity

/** Base of the web screen: a data-binding activity, injected through the activity component like the others. */
abstract class BaseWebActivity : BaseDataBindingActivity()
