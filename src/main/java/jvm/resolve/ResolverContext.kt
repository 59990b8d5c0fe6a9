/*
 * Bundles resolver components with a type parameter resolver, a qualifier resolver built from this
 * context, and a lazy value read as a JavaResolver.
 */
package jvm.resolve

import descriptors.ModuleDescriptor
import qualifiers.TypeQualifierResolver
import resolution.JavaResolver
import signatures.ExternalSignatureResolver

class ResolverContext(
    val components: JavaResolverComponents,
    val typeParameterResolver: TypeParameterResolver,
    delegateForDefaultTypeQualifiers: Lazy<*>
) {
    val delegate: Lazy<*> = delegateForDefaultTypeQualifiers
    private val defaultTypeQualifiers: Lazy<*> = delegateForDefaultTypeQualifiers

    val lazyAnnotations: TypeQualifierResolver = TypeQualifierResolver(this, typeParameterResolver)

    /**
     * Each read forces the lazy value and casts it; a non-null value of another type throws.
     */
    val resolver: JavaResolver?
        get() =
            defaultTypeQualifiers.value as JavaResolver?

    val module: ModuleDescriptor
        get() = components.module

    val errorReporter: ExternalSignatureResolver
        get() = components.errorReporter
}
