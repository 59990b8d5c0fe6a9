/*
 * Holds a class descriptor and answers getType with its default type; equality and hashCode depend
 * only on that descriptor, so holders with different parents compare equal.
 */
package resolve.context

import types.SimpleType
import descriptors.ClassDescriptor

open class ClassTypeHolder(
    final override val classDescriptor: ClassDescriptor,
    parent: ClassTypeHolder?,
): TypeHolder, ClassDescriptorHolder {

    /**
     * The direct parent, or this holder when there is none; no further ancestors are followed.
     */
    private val root: ClassTypeHolder = parent ?: this

    private val originalClassDescriptor = classDescriptor

    override fun getType(): SimpleType {
        return classDescriptor.defaultType
    }

    override fun equals(other: Any?): Boolean {
        if (other is ClassTypeHolder) {
            return classDescriptor == other.classDescriptor
        }
        return false
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${type}}"
    }

}
