package app.core;

import android.content.Context;

import com.quameza.app.bean.CardItem;

import java.util.List;

/**
 * Makes the result page's feature cards from their type codes.
 */
public interface CardFactory {
    List<CardItem> createCards(List<Integer> types, Context context);
}
