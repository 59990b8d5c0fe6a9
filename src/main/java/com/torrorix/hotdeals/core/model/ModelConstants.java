/*
 * Declares a final class whose only constructor is private, so it is never instantiated.
 */
package com.torrorix.hotdeals.core.model;

public final class ModelConstants {
    private ModelConstants() {
    }
}
