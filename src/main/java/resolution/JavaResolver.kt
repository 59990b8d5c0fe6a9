package resolution

/** The resolver a [jvm.resolve.ResolverContext] hands out for its default type qualifiers. */
interface JavaResolver
