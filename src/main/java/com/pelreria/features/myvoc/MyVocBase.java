/*
 * Empty abstract class with no members; it cannot be instantiated and gives subclasses nothing.
 */
package com.pelreria.features.myvoc;

public abstract class MyVocBase {
}
