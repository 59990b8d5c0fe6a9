/*
 * Stores ResourceDecoder entries, each tagged with a model class and a data class, in named
 * buckets. Queries walk the buckets in the order kept in keys, and the entries within each bucket
 * in insertion order. Every public method synchronizes on the registry, which keeps keys and the
 * bucket map consistent with each other.
 */
package registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Contains {@link ResourceDecoder}s grouped into named buckets, searched in bucket order. */
public class ModelLoaderRegistry {

  /**
   * Search order of bucket names. setBuckets can add names that have no map entry, which is why
   * both lookups skip null lists.
   */
  private final List<String> keys = new ArrayList<>();
  private final Map<String, List<ModelLoaderRegistry.ModelLoaderEntry<?, ?>>> buckets =
      new HashMap<>();

  private synchronized List<ModelLoaderEntry<?, ?>> getOrCreateEntryList(String bucket) {
    // Only an unseen bucket name is appended, so a newly created bucket is searched after all
    // existing ones.
    if (!keys.contains(bucket)) {
      keys.add(bucket);
    }

    List<ModelLoaderRegistry.ModelLoaderEntry<?, ?>> entries = buckets.get(bucket);
    if (entries == null) {
      entries = new ArrayList<>();
      buckets.put(bucket, entries);
    }
    return entries;
  }

  public synchronized <Model, Data> void append(
      String bucket,
      ResourceDecoder<Model, Data> factory,
      Class<Model> modelClass,
      Class<Data> dataClass) {
    getOrCreateEntryList(bucket)
        .add(new ModelLoaderRegistry.ModelLoaderEntry<>(modelClass, dataClass, factory));
  }

  public synchronized <Model, Data> List<ResourceDecoder<Model, Data>> getFactories(
      Class<Model> modelClass, Class<Data> dataClass) {
    List<ResourceDecoder<Model, Data>> factories = new ArrayList<>();
    for (String key : keys) {
      List<ModelLoaderRegistry.ModelLoaderEntry<?, ?>> entries = buckets.get(key);
      if (entries == null) {
        continue;
      }

      for (ModelLoaderRegistry.ModelLoaderEntry<?, ?> entry : entries) {
        if (entry.handles(modelClass, dataClass)) {
          factories.add((ResourceDecoder<Model, Data>) entry.factory);
        }
      }
    }

    return factories;
  }

  public synchronized <Model, Data> List<Class<Data>> getDataClasses(
      Class<Model> modelClass, Class<Data> dataClass) {
    List<Class<Data>> dataClasses = new ArrayList<>();
    for (String key : keys) {
      List<ModelLoaderRegistry.ModelLoaderEntry<?, ?>> entries = buckets.get(key);
      if (entries == null) {
        continue;
      }

      for (ModelLoaderRegistry.ModelLoaderEntry<?, ?> entry : entries) {
        // Skips a data class that was already collected, so each class appears once, in
        // first-match order.
        if (entry.handles(modelClass, dataClass) && !dataClasses.contains(entry.dataClass)) {
          dataClasses.add((Class<Data>) entry.dataClass);
        }
      }
    }

    return dataClasses;
  }

  // The given buckets come first, in their order; the other known buckets follow in their previous order.
  public synchronized void setBuckets(List<String> buckets) {
    // Example: keys [a, b, c] with setBuckets([c, x]) gives [c, x, a, b]. Duplicates in the
    // argument are kept as given.
    List<String> previousKeys = new ArrayList<>(keys);
    keys.clear();
    for (String bucket : buckets) {
      keys.add(bucket);
    }
    for (String key : previousKeys) {
      if (!buckets.contains(key)) {
        keys.add(key);
      }
    }
  }

  private static class ModelLoaderEntry<Model, Data> {
    private final Class<Model> modelClass;
    final Class<Data> dataClass;
    final ResourceDecoder<Model, Data> factory;

    public ModelLoaderEntry(
        Class<Model> modelClass,
        Class<Data> dataClass,
        ResourceDecoder<Model, Data> factory) {
      this.modelClass = modelClass;
      this.dataClass = dataClass;
      this.factory = factory;
    }

    public boolean handles(Class<?> modelClass, Class<?> dataClass) {
      // The model side matches when the entry's model class is a supertype of the query, and the
      // data side matches when the entry's data class is a subtype of the requested one. For
      // example, an entry for (Object, String) matches a query for (Integer, CharSequence).
      return this.modelClass.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(this.dataClass);
    }
  }
}
