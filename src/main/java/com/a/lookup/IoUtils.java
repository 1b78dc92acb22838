/*
 * Closes a Closeable quietly: a null argument is skipped and any IOException thrown by close is
 * swallowed.
 */
package com.a.lookup;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // Ignore.
        }
    }
}
