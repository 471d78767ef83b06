package app.core;

import android.content.Context;

import java.util.List;

/**
 * Orders the result page's card types.
 */
public interface CardSorterType {
    List<Integer> sort(List<Integer> cards, Context context);
}
