package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Puts the result cards in feature order (clean, boost, cool, battery, ...), without repeats.
 */
public class CardSorter implements CardSorterType {
    @Override
    public List<Integer> sort(List<Integer> cards, Context context) {
        List<Integer> sorted = new ArrayList<>();
        for (Integer card : cards) {
            if (!sorted.contains(card)) {
                sorted.add(card);
            }
        }
        Collections.sort(sorted);
        return sorted;
    }
}
