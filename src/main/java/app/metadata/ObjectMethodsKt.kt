/*
 * Matches interface methods whose name and parameters look like Object's equals, hashCode or
 * toString.
 */
package app.metadata

/**
 * Checks that the first value parameter's class is java.lang.Object; a missing parameter or a
 * non-class type yields false.
 */
private fun MethodElement.returnsObject() =
    valueParameters.firstOrNull()?.type?.let {
        it as? ClassifierTypeElement
    }?.let { type ->
        type.classifier.let { it as? ClassElement }?.let {
            it.fqName?.asString() == "java.lang.Object"
        }
    } ?: false

/**
 * Only equals checks its parameter type. hashCode and toString must have no parameters.
 */
private fun MethodElement.isObjectMethodSignature() =
    when (name.asString()) {
        "equals" -> returnsObject()
        "hashCode", "toString" -> valueParameters.isEmpty()
        else -> false
    }

internal fun MemberElement.isOverridingAnyMember() =
    containingClass.isInterface &&
        this is MethodElement &&
        isObjectMethodSignature()
