/*
 * Item contract exposing version, name, enabled flag and raw data.
 */
package app.core;

public interface ScanConfig extends BaseItem {

    int getVersion();

    String getName();

    boolean isEnabled();

    byte[] getData();

}
