/*
 * Like the class context, but for any declaration descriptor, which it exposes publicly; it builds
 * on TypedContext and provides its nullable resolution context through ContextProvider.
 */
package resolve.context

import resolution.ResolutionContext
import types.KotlinType
import descriptors.DeclarationDescriptor

class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    override val context: ResolutionContext?,
    typeHolder: TypeHolder?,
): TypedContext(
    receiverType,
    typeHolder
),
    ContextProvider {

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }

}
