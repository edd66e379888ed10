/*
 * Declares an empty public class with no members or behaviour.
 */
package com.galrelio.base.hybrid.api;

public class HybridApiPlaceholder {
}
