package jvm.resolve

import app.metadata.JavaClass
import descriptors.ClassDescriptor

/** Finds the descriptor of a Java class. */
interface ClassFinder {
    fun resolveClass(javaClass: JavaClass): ClassDescriptor?
}
