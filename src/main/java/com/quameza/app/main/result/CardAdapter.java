/*
 * Puts a copied list of CardItem and an optional header view into a RecyclerView with two view
 * types. A header takes position 0 and pushes every card down by one. getItemViewType,
 * getItemCount and onBindViewHolder all apply that same offset. Card clicks reach the listener as
 * the card's type, and release drops both the listener and the header.
 */
package com.quameza.app.main.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.wifi.fifth.app.R;
import com.quameza.app.bean.CardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The result page's list: an optional header (the result) above one card per feature; a card's
 * click hands on its feature type.
 */
public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnCardClickListener {
        void onCardClick(int cardId);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CARD = 1;

    public final Context context;
    /**
     * The list itself is copied, so later adds or removes on the caller's list are not seen.
     */
    public final List<CardItem> cards = new ArrayList<>();
    public View header;
    public OnCardClickListener listener;

    public CardAdapter(Context context, List<CardItem> cards) {
        this.context = context;
        this.cards.addAll(cards);
    }

    public void setHeader(View header) {
        this.header = header;
        // Adding or removing the header moves every card, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public boolean hasHeader() {
        return header != null;
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the listener and header, after which a card click does nothing.
     */
    public void release() {
        listener = null;
        header = null;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 is the header and 1 is the first card. Without one, position 0
        // is a card.
        return hasHeader() && position == 0 ? TYPE_HEADER : TYPE_CARD;
    }

    @Override
    public int getItemCount() {
        // For example, 3 cards plus a header give 4 items.
        return cards.size() + (hasHeader() ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A view can have only one parent, so the header is taken off any old parent before it
            // goes into a new holder.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            // An anonymous holder is enough, since the header view gets no data in
            // onBindViewHolder.
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.item_result_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders are skipped, and only card holders get data.
        if (!(holder instanceof CardHolder)) {
            return;
        }
        // Maps the adapter position back to a card index; with a header, position 2 reads
        // cards.get(1).
        CardItem card = cards.get(position - (hasHeader() ? 1 : 0));
        CardHolder cardHolder = (CardHolder) holder;
        cardHolder.left.setBackgroundResource(card.getBgRes());
        cardHolder.icon.setImageResource(card.getIconRes());
        cardHolder.title.setText(card.getTitle());
        cardHolder.content.setText(card.getContent());
        cardHolder.action.setText(card.getExcuteString());
        cardHolder.action.setTextColor(card.getTextColor());
        // The lambda captures the card bound at this moment, and the listener is read at click
        // time.
        cardHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCardClick(card.getType());
            }
        });
    }

    /**
     * Looks up the card's child views once per holder, so binding does not search the tree again.
     */
    static class CardHolder extends RecyclerView.ViewHolder {
        final View left;
        final ImageView icon;
        final TextView title;
        final TextView content;
        final TextView action;

        CardHolder(View itemView) {
            super(itemView);
            left = itemView.findViewById(R.id.v_card_left);
            icon = itemView.findViewById(R.id.iv_card_icon);
            title = itemView.findViewById(R.id.tv_card_title);
            content = itemView.findViewById(R.id.tv_card_content);
            action = itemView.findViewById(R.id.tv_card_action);
        }
    }
}
