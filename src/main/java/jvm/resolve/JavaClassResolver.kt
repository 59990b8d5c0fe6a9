/*
 * Forwards class lookups to an implementation that must be assigned after construction, or
 * resolveClass throws.
 */
package jvm.resolve

import app.metadata.JavaClass
import descriptors.ClassDescriptor
import lookup.JavaClassResolverImpl

class JavaClassResolver : ClassFinder
{
    lateinit var resolver: JavaClassResolverImpl

    override fun resolveClass(javaClass: JavaClass): ClassDescriptor? {

        return this.resolver.resolveClass(javaClass)
    }
}
