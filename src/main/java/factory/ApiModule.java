package factory;

/** Marks the provider factories of an injection module. */
public interface ApiModule {}
