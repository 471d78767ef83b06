package app.core;

import android.content.Context;
import android.database.DataSetObserver;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * MagicIndicator's CommonNavigator under the name the app uses; it also takes the app's
 * {@link NavigatorAdapter}.
 */
public class CommonNavigator extends net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator {
    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(final NavigatorAdapter navigatorAdapter) {
        final CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return navigatorAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return navigatorAdapter.createPage(context, index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return navigatorAdapter.createTab(context);
            }
        };
        navigatorAdapter.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                adapter.notifyDataSetChanged();
            }
        });
        setAdapter(adapter);
    }
}
