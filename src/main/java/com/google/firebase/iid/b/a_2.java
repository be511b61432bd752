/*
 * Declares one method, h(), that implementors define to return a String.
 */
package com.google.firebase.iid.b;

public interface a_2 {

    String h();

}
