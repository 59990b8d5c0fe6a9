package resolve.context

import descriptors.ClassDescriptor

/** Has a class descriptor. */
interface ClassDescriptorHolder {
    val classDescriptor: ClassDescriptor
}
