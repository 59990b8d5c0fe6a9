package firebaseinject;

/** A lazily supplied value, as Firebase components hand it out. */
public interface ValueProvider<T> extends com.google.firebase.inject.Provider<T> {}
