/*
 * Declares a TextInputEditText subclass with no added behavior, built from layout attributes.
 */
package com.torrorix.hotdeals.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

class DealEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs)
