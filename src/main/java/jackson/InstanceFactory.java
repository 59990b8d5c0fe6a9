/*
 * Returns the Kotlin object-declaration instance for a class, or null when
 * KotlinClassCheck.isKotlinClass rejects the class or it declares no object instance.
 */
package jackson;

import kotlin.jvm.JvmClassMappingKt;

public abstract class InstanceFactory {
    public static final Object getInstance(Class clazz) {
        return createInstance(clazz);
    }

    private static final Object createInstance(Class clazz) {
        return !KotlinClassCheck.isKotlinClass(clazz) ? null : JvmClassMappingKt.getKotlinClass(clazz).getObjectInstance();
    }
}
