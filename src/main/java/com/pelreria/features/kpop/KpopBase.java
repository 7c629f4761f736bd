/*
 * Empty abstract class with no members; it cannot be instantiated and gives subclasses nothing.
 */
package com.pelreria.features.kpop;

public abstract class KpopBase {
}
