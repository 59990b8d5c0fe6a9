package resolve.context

import types.KotlinType

/** A context with a receiver type; [original] is the holder it was made from, or itself. */
abstract class TypedContext(private val receiverType: KotlinType, original: TypeHolder?) : TypeHolder {
    val original: TypeHolder = original ?: this

    override fun getType(): KotlinType = receiverType
}
