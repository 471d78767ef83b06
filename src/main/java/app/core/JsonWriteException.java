/*
 * A checked IOException subtype that carries only a message string.
 */
package app.core;

import java.io.IOException;

public final class JsonWriteException extends IOException {
    public JsonWriteException(String startStr) {
        super(startStr);
    }
}
