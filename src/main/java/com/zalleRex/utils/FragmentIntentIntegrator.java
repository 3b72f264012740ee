/*
 * Declares an empty final class with no fields or methods.
 */
package com.zalleRex.utils;

public final class FragmentIntentIntegrator {
}
