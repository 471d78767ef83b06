/*
 * Contract for listing path strings for a request set beforehand.
 */
package app.core;

import java.util.List;

public interface ListLoader {
    void setRequest(LoadRequest request);

    List<String> listPaths(String wifiPwd);
}
