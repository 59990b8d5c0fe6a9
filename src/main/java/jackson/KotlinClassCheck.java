package jackson;

/** Tells Kotlin classes from others by the metadata annotation the Kotlin compiler writes. */
final class KotlinClassCheck {
    static boolean isKotlinClass(Class<?> clazz) {
        return clazz.isAnnotationPresent(kotlin.Metadata.class);
    }
}
