/*
 * Two-state enum marking a panel as open or closed.
 */
package com.pelreria.util;

public enum PanelState {
    OPEN,
    CLOSED
}
