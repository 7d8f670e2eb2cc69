/*
 * Holds one string constant naming a library, with no other members.
 */
package app.messaging;

import bb.l;

public final class LibraryInfo {
    @l
    public static final String LIBRARY_NAME = "fire-fcm-ktx";
}
