/*
 * Joins SettingsSource and SettingsHolder into one type and adds no members.
 */
package app.core;

public interface AppSettingsBundle extends SettingsSource, SettingsHolder {

}
