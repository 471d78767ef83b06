/*
 * Base type for a JSON tree. The is* checks test the concrete subclass with instanceof, and each
 * getAs* casts after that check or throws IllegalStateException naming the value. toString
 * serializes the value through a lenient JsonWriter into a StringWriter via JsonWriters.
 */
package app.core;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonValue {
    
    public JsonArray getAsArray() {
        if (isArray()) {
            return (JsonArray) this;
        }
        throw new IllegalStateException("Not a JSON Array: " + this);
    }
    
    public JsonObject getAsObject() {
        if (isObject()) {
            return (JsonObject) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + this);
    }
    
    public JsonPrimitive getAsPrimitive() {
        if (isPrimitive()) {
            return (JsonPrimitive) this;
        }
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }
    
    public boolean isArray() {
        return this instanceof JsonArray;
    }
    
    public boolean isNull() {
        return this instanceof JsonNull;
    }
    
    public boolean isObject() {
        return this instanceof JsonObject;
    }
    
    public boolean isPrimitive() {
        return this instanceof JsonPrimitive;
    }
    
    @Override
    public String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            jsonWriter.setLenient(true);
            JsonWriters.write(this, jsonWriter);
            return stringWriter.toString();
        } catch (IOException e) {
            // Writing to an in-memory StringWriter does no real I/O, so an IOException here is
            // rethrown as an unchecked AssertionError rather than declared.
            throw new AssertionError(e);
        }
    }
}
