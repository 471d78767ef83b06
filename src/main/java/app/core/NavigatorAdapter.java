package app.core;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 导航适配器，负责创建导航条目的标签视图和页面视图，并在数据改变时通知观察者。
 */
public abstract class NavigatorAdapter {

    /**
     * 数据改变的观察者集合
     */
    public final DataSetObservable observable = new DataSetObservable();

    /**
     * 提供导航条目的标签视图
     *
     * @param context 用于加载标签布局的上下文
     * @return 返回标签视图
     */
    public abstract IPagerIndicator createTab(Context context);

    /**
     * 提供指定索引的页面视图
     *
     * @param context 用于加载布局视图的上下文
     * @param index   布局视图的页面索引
     * @return 返回指定索引的布局视图
     */
    public abstract IPagerTitleView createPage(Context context, int index);

    /**
     * 返回分页的数量
     *
     * @return 返回分页的总数
     */
    public abstract int getCount();

    /**
     * 获取指定页面的宽度，子类可以重写此方法为每页提供不同的宽度。
     *
     * @param context 上下文
     * @param index   第几页
     * @return 返回对应索引的页面宽度
     */
    public float getPageWidth(Context context, int index) {
        // 默认返回 1
        return 1.0F;
    }

    /**
     * 通知所有观察者数据已改变
     */
    public final void notifyDataChanged() {
        // This calls onChanged on every registered observer, in the order DataSetObservable keeps
        // them.
        observable.notifyChanged();
    }

    /**
     * 注册一个内容改变的监听器。
     *
     * @param observer 数据改变监听器
     */
    public final void registerObserver(DataSetObserver observer) {
        // DataSetObservable throws if the observer is null or already registered.
        observable.registerObserver(observer);
    }

    /**
     * 取消一个内容改变的监听器。
     *
     * @param observer 数据改变监听器
     */
    public final void unregisterObserver(DataSetObserver observer) {
        // Unregistering an observer that was never registered throws.
        observable.unregisterObserver(observer);
    }
}
