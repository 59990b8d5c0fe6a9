package com.torrorix.hotdeals.app.config

import android.content.res.Resources

/** Converts a dp value to pixels with the device's display density. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
