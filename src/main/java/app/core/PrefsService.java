package app.core;

import org.json.JSONObject;

/**
 * The served A/B entry of the app config: its key, the app version it is for and the index of the
 * variant (the home and lock style) this install gets.
 */
public interface PrefsService {
    void loadFromJson(JSONObject jsonObject);

    JSONObject toJson();

    String buildCacheId();

    int getIndex();

    /** The style variant: the entry's index (-1 when none was served). */
    int getLockStyle();
}
