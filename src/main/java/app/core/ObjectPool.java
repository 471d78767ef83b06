package app.core;

/**
 * 对象池接口
 * 定义对象池的通用操作
 */
public interface ObjectPool<T> {
    /**
     * 从池中获取对象
     *
     * @return 对象实例
     */
    T acquire();

    /**
     * 将对象归还到池中
     *
     * @param object 要归还的对象
     * @return 是否成功归还
     */
    boolean release(T object);

    /**
     * 将多个对象归还到池中
     *
     * @param objects 对象数组
     * @param count   数组中对象的数量
     */
    void releaseAll(T[] objects, int count);
}
