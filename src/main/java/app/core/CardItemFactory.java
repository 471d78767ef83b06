/*
 * Turns a list of card type codes into result-screen CardItems. buildCard fills the title,
 * content, action text and icon for types 0 through 7, and createCards drops any card without a
 * title. applyBackground then colours each kept card by its index in the input list. All strings
 * and colours are resolved through the given Context's resources.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

import com.quameza.app.bean.CardItem;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

public class CardItemFactory implements CardFactory {
    @Override
    public List<CardItem> createCards(List<Integer> types, Context context) {
        final List<CardItem> cards = new ArrayList<>();

        // i is the index in types, not in the result, so a dropped type still uses up a colour
        // slot: types [0, 9, 1] keeps type 0 at position 0 (green), drops 9, and colours type 1 as
        // position 2, the blue default.
        for (int i = 0; i < types.size(); i++) {
            CardItem card = buildCard(types.get(i), context);
            // Types that buildCard does not recognise get no title set and are dropped here; a
            // known type whose title string is empty would be dropped as well.
            if (!StringUtils.isEmpty(card.getTitle())) {
                applyBackground(i, card, context);
                cards.add(card);
            }
        }

        return cards;
    }

    public CardItem buildCard(int type, Context context) {
        // Each known case sets the same four properties; types 0, 6 and 7 share the generic
        // card_exe_describe action text.
        CardItem card = new CardItem();
        card.setType(type);
        switch (type) {
            case 0:
                card.setTitle(context.getString(R.string.clean_text));
                card.setContent(context.getString(R.string.card_content_clean));
                card.setExcuteString(context.getString(R.string.card_exe_describe));
                card.setIconRes(R.drawable.icon_app_jieguo);
                break;
            case 1:
                card.setTitle(context.getString(R.string.card_title_booster));
                card.setContent(context.getString(R.string.card_content_booster));
                card.setExcuteString(context.getString(R.string.card_exe_describe_booster));
                card.setIconRes(R.drawable.icon_boost_jieguo);
                break;
            case 2:
                card.setTitle(context.getString(R.string.card_title_cooldown));
                card.setContent(context.getString(R.string.card_content_cooldown));
                card.setExcuteString(context.getString(R.string.card_exe_describe_cooldown));
                card.setIconRes(R.drawable.icon_cool_jieguo);
                break;
            case 3:
                card.setTitle(context.getString(R.string.card_title_battery));
                card.setContent(context.getString(R.string.card_content_battery));
                card.setExcuteString(context.getString(R.string.card_exe_describe_battery));
                card.setIconRes(R.drawable.icon_bartery_jieguo);
                break;
            case 4:
                card.setTitle(context.getString(R.string.card_title_deep_clean));
                card.setContent(context.getString(R.string.card_content_deep_clean));
                card.setExcuteString(context.getString(R.string.card_exe_describe_deep_clean));
                card.setIconRes(R.drawable.icon_deepclean_jieguo);
                break;
            case 5:
                card.setTitle(context.getString(R.string.card_title_deep_booster));
                card.setContent(context.getString(R.string.card_content_deep_booster));
                card.setExcuteString(context.getString(R.string.card_exe_describe_deep_booster));
                card.setIconRes(R.drawable.icon_deepboost_jieguo);
                break;
            case 6:
                card.setTitle(context.getString(R.string.wechat));
                card.setContent(context.getString(R.string.wechat_clean_result_text));
                card.setExcuteString(context.getString(R.string.card_exe_describe));
                card.setIconRes(R.drawable.hicon_weixin_jieguo);
                break;
            case 7:
                card.setTitle(context.getString(R.string.video_clean_text));
                card.setContent(context.getString(R.string.video_clean_result_text));
                card.setExcuteString(context.getString(R.string.card_exe_describe));
                card.setIconRes(R.drawable.icon_shipin_jieguo);
                break;
            // Unknown codes return a card with only the type set, which createCards then discards.
            default:
                break;
        }

        return card;
    }

    /**
     * The position is the list position passed by createCards. Positions 2 and 7 or above keep the
     * blue default.
     */
    public void applyBackground(int position, CardItem card, Context context) {
        // The background drawable and the text colour are chosen as a pair, and the colour is
        // turned into a colour value only at the end.
        int layoutTypeBg = R.drawable.card_left_blue;
        int layoutTextColor = R.color.colorBlue;
        Resources resources = context.getResources();
        switch (position) {
            case 0:
                layoutTypeBg = R.drawable.card_left_green;
                layoutTextColor = R.color.colorGreen;
                break;
            case 1:
                layoutTypeBg = R.drawable.card_left_yellow;
                layoutTextColor = R.color.colorYellow;
                break;
            case 3:
                layoutTypeBg = R.drawable.card_left_3;
                layoutTextColor = R.color.FF6E59;
                break;
            case 4:
                layoutTypeBg = R.drawable.card_left_4;
                layoutTextColor = R.color.colorF65BAA;
                break;
            case 5:
                layoutTypeBg = R.drawable.card_left_5;
                layoutTextColor = R.color.color02E0D7;
                break;
            case 6:
                layoutTypeBg = R.drawable.card_left_6;
                layoutTextColor = R.color.color9A73FC;
                break;
            default:
                break;
        }

        card.setBgRes(layoutTypeBg);
        // getColor resolves the colour resource id into the value setTextColor stores, while
        // setBgRes keeps the drawable id itself.
        card.setTextColor(resources.getColor(layoutTextColor));
    }
}
