/*
 * Resolves Java type parameters to descriptors, or null; the empty object returns null for every
 * parameter.
 */
package jvm.resolve

import app.metadata.JavaTypeParameter
import descriptors.TypeParameterDescriptor

interface TypeParameterResolver {

    fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor?

    object EmptyTypeParameterResolver : TypeParameterResolver {

        override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? {
            return null
        }
    }

}
