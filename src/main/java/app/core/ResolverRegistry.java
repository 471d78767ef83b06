package app.core;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.app.main.result.CardAdapter;

import java.util.List;

/**
 * The result page's parts as the service registry provides them: the card sorter and the card
 * adapter built from the card factory.
 */
public class ResolverRegistry {

    public static Object resolve(Context context, Class<?> type) {
        return ServiceLocator.getInstance().get(type);
    }

    public static RecyclerView.Adapter createAdapter(Context context, List<Integer> cardTypes) {
        CardFactory factory = ServiceLocator.getInstance().get(CardFactory.class);
        return new CardAdapter(context, factory.createCards(cardTypes, context));
    }
}
