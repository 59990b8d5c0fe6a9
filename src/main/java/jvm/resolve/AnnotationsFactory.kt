/*
 * Builds an owner's Annotations by handing it, with this resolver context, to LazyAnnotations.
 */
package jvm.resolve

import app.metadata.AnnotationsOwner
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

fun ResolverContext.createAnnotations(annotationsOwner: AnnotationsOwner): Annotations {
    return LazyAnnotations(this, annotationsOwner)
}
