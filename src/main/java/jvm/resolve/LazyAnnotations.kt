package jvm.resolve

import app.metadata.AnnotationsOwner
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

/** Annotations of [annotationsOwner] in [context]; none are resolved to descriptors here, so the set is empty. */
class LazyAnnotations(val context: ResolverContext, val annotationsOwner: AnnotationsOwner) : Annotations {
    override fun isEmpty(): Boolean = true

    override fun iterator(): MutableIterator<AnnotationDescriptor> = mutableListOf<AnnotationDescriptor>().iterator()

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = null

    override fun hasAnnotation(fqName: FqName): Boolean = false
}
