package com.google.firebase.crashlytics.d.n.i;

/**
 * Stand-in: an empty placeholder for the library type that
 * com.google.firebase.crashlytics.d.n.e_2 names. Nothing implements or calls it.
 */
public interface e_2 {
}
