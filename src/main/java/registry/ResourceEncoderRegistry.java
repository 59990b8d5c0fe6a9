/*
 * Registers ResourceEncoder instances against resource classes and resolves a class to the first
 * registered encoder whose class equals or is a supertype of it. Registration order therefore acts
 * as priority.
 */
package registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a set of {@link ResourceEncoder}s, looked up by resource class.
 */
public class ResourceEncoderRegistry {
    private final List<ResourceEncoderEntry<?>> encoders = new ArrayList<>();

    public synchronized <Z> void register(Class<Z> resourceClass, ResourceEncoder<Z> encoder) {
        encoders.add(new ResourceEncoderEntry<>(resourceClass, encoder));
    }

    //这个个找指定类型的encoder
    public synchronized <Z> ResourceEncoder<Z> find(Class<Z> resourceClass) {
        // The size is read once before the loop. Holding the registry lock keeps register from
        // changing the list during the scan. No match returns null.
        int size = encoders.size();
        for (int i=0;i< size;i++) {
            ResourceEncoderEntry<?> entry = encoders.get(i);
            if (entry.handles(resourceClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    private static final class ResourceEncoderEntry<Z> {

        private final Class<Z> resourceClass;
        final ResourceEncoder<Z> encoder;

        ResourceEncoderEntry(
            Class<Z> resourceClass, ResourceEncoder<Z> encoder) {
            this.resourceClass = resourceClass;
            this.encoder = encoder;
        }

        boolean handles(Class<?> resourceClass) {
            return this.resourceClass.isAssignableFrom(resourceClass);
        }
    }
}
