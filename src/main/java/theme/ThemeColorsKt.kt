/*
 * Reads one color attribute from a theme, falling back to defaultColor when unresolved.
 */
package theme

import android.content.res.Resources

fun Resources.Theme.resolveThemeColor(attr : Int , defaultColor : Int = 0) : Int{
    val typedArray = obtainStyledAttributes(intArrayOf(attr))
    val color = typedArray.getColor(0 , defaultColor)
    // Returns the typed array to the pool once the color has been read.
    typedArray.recycle()

    return  color
}
