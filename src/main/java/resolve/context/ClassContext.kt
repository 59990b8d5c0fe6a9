/*
 * A typed resolution context tied to one class descriptor; receiver type and type holder go to
 * TypedContext, and toString shows the type alongside the descriptor.
 */
package resolve.context

import resolution.ResolutionContext
import types.KotlinType
import descriptors.ClassDescriptor

class ClassContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    override val context: ResolutionContext?,
    typeHolder: TypeHolder?,
): TypedContext(receiverType, typeHolder),
    ContextProvider {

    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }

}
