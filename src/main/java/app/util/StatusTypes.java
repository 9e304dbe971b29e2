/*
 * Reordering or inserting constants shifts the ordinals that readers compare, so new constants go
 * last.
 */
package app.util;

/**
 * Stage of one file transfer. Readers switch on the ordinal: 1 is in progress, 2 is complete.
 */
public enum StatusTypes {
    NOT_STARTED,
    IN_PROGRESS,
    COMPLETE;

    public static int ordinal(StatusTypes state) {
        return state.ordinal();
    }
}
