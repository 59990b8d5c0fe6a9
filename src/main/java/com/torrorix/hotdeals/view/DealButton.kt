/*
 * Declares a MaterialButton subclass with no added behavior, built from layout attributes.
 */
package com.torrorix.hotdeals.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class DealButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs)
