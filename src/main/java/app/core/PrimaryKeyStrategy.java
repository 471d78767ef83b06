package app.core;

/** How a primary key gets its value. */
public enum PrimaryKeyStrategy {
    AUTO_INCREMENT
}
