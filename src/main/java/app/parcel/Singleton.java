/*
 * Stateless class with one eagerly created shared instance and no other way to construct it.
 */
package app.parcel;

import bb.l;

public final class Singleton {
    @l
    public static final Singleton INSTANCE = new Singleton();

    private Singleton() {}
}
