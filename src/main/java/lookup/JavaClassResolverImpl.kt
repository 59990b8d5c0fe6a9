package lookup

/** kotlin-reflect's resolver of Java classes to class descriptors. */
typealias JavaClassResolverImpl = kotlin.reflect.jvm.internal.impl.resolve.jvm.JavaDescriptorResolver
