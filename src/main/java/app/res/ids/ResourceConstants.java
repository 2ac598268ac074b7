/*
 * Holds a single int constant, id, for use elsewhere.
 */
package app.res.ids;

public final class ResourceConstants {
    public static final int id   = 0x7f06005e;
}
