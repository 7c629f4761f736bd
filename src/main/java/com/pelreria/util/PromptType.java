/*
 * Enum naming the six kinds of prompt the app can show.
 */
package com.pelreria.util;

public enum PromptType {
    FORCE_UPDATE,
    SURVEY,
    RATING,
    NEWS,
    DISCOUNT,
    CREATE_ACCOUNT
}
