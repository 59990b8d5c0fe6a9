/*
 * Gives short local names to kotlin-reflect's internal Java structure types, so the resolver code
 * can use them without the long package path.
 */
package app.metadata

/** kotlin-reflect's model of Java classes and members, under the names the resolver files use. */
typealias JavaClass = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
/**
 * This is the same type as JavaClass, so values pass between the two names without conversion.
 */
typealias ClassElement = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
typealias JavaTypeParameter = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter
typealias AnnotationsOwner = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner
typealias MemberElement = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
typealias MethodElement = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
typealias ClassifierTypeElement = kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
