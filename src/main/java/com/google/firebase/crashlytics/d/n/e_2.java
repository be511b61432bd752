/*
 * Declares two methods: a() returns h_2<b_2>, and b() returns the nested package's e_2.
 */
package com.google.firebase.crashlytics.d.n;

import c.a.a.b.i.h_2;
import com.google.firebase.crashlytics.d.n.i.b_2;

public interface e_2 {

    h_2<b_2> a();

    com.google.firebase.crashlytics.d.n.i.e_2 b();

}
