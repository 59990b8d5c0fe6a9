/*
 * Orders items by ascending sortKey, placing primary items first among equal keys; compareTo
 * delegates here.
 */
package ordering

abstract class RankedItem : Comparable<RankedItem> {
    fun compareWith(other: RankedItem): Int {
        val primary = sortKey().compareTo(other.sortKey())
        return when {
            primary != 0 -> primary
            // Example: both keys are 3 and only other is primary, so this returns 1 and this item
            // sorts after it.
            !this.isPrimary() && other.isPrimary() -> 1
            this.isPrimary() && !other.isPrimary() -> -1
            else -> primary // 0 on ties, including both primary or neither primary
        }
    }

    override fun compareTo(other: RankedItem): Int = compareWith(other)

    abstract fun sortKey(): Int
    abstract fun isPrimary(): Boolean
}
