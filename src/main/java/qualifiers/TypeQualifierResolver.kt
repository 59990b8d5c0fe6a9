package qualifiers

import jvm.resolve.ResolverContext
import jvm.resolve.TypeParameterResolver

/** Resolves the type qualifiers of Java types in [context], with type parameters from [typeParameterResolver]. */
class TypeQualifierResolver(val context: ResolverContext, val typeParameterResolver: TypeParameterResolver)
