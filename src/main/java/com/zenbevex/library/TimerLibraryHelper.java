/*
 * Declares an empty final class with no members or behavior.
 */
package com.zenbevex.library;

public final class TimerLibraryHelper {
}
