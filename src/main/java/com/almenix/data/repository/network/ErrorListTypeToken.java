/*
 * Captures Collection<KeyValue> for Gson, which type erasure would otherwise lose.
 */
package com.almenix.data.repository.network;

import com.almenix.model.KeyValue;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

final class ErrorListTypeToken extends TypeToken<Collection<KeyValue>> {
}
