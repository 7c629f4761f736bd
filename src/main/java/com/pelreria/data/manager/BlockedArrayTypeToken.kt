/*
 * Gson TypeToken subclass that keeps the generic type ArrayList<String> available at runtime.
 */
package com.pelreria.data.manager

import com.google.gson.reflect.TypeToken

private class BlockedArrayTypeToken : TypeToken<ArrayList<String>>()
