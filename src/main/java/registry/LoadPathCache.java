package registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** Keeps a cache of {@link LoadPath}s for a given set of data classes. */
public class LoadPathCache {
    // Stored in place of a null path, so that a known missing path can be told apart from an unknown one.
    private static final LoadPath EMPTY_PATH = new LoadPath(Object.class,Object.class,Object.class,
        Collections.singletonList(
            new DecodePath(Object.class,Object.class,Object.class,
                Collections.emptyList(),new UnitTranscoder(),null
            )
        ),null
    );

    private final ArrayMap<MultiClassKey, LoadPath> cache = new ArrayMap<>();
    // One key is reused for lookups so that a lookup does not allocate a new key each time.
    private final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();

    /**
     * getAndSet(null) hands the shared key to one thread only; a thread that finds it taken builds
     * its own key.
     */
    private MultiClassKey obtainKey(
        Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public LoadPath get(
        Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        MultiClassKey key = obtainKey(dataClass, resourceClass, transcodeClass);
        final LoadPath result;
        synchronized (cache) {
            // Null here means the combination was never stored; a stored missing path comes back
            // as EMPTY_PATH.
            result = cache.get(key);
        }
        // Returned for reuse only after the read, because set() changes the key in place.
        reusableKey.set(key);
        return result;
    }

    /**
     * True for the marker that put stores for a null path.
     */
    public boolean isEmptyPath(LoadPath path) {
        return EMPTY_PATH.equals(path);
    }

    public void put(
        Class<?> dataClass,
        Class<?> resourceClass,
        Class<?> transcodeClass,
        LoadPath path) {
        synchronized (cache) {
            // A fresh key is stored, since the reusable one is changed by later lookups.
            cache.put(
                new MultiClassKey(dataClass,resourceClass,transcodeClass),
                path ==null ? EMPTY_PATH : path);
        }
    }
}
