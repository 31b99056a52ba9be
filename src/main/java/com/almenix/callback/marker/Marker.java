/*
 * Declares no methods, so implementing it adds a type but no behavior.
 */
package com.almenix.callback.marker;

public interface Marker {
}
