package resolve.context;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/** Holds a Kotlin type. */
public interface TypeHolder {
    KotlinType getType();
}
