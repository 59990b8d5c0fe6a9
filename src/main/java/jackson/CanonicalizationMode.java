/*
 * Two-valued switch that either disables or enables canonicalization.
 */
package jackson;

public enum CanonicalizationMode {
    DISABLED,
    CANONICALIZE,
}
