/*
 * Forwards lifecycle events to a LifecycleRegistry by wrapping each in a HandleEventTask and
 * posting it at the front of the Handler's queue. Only the latest task is held in pendingEvent.
 * Before a new one is posted, the previous one is run in place, so the registry receives events in
 * call order even when calls arrive faster than the queue drains. Each task reaches registry.h at
 * most once, from whichever run comes first.
 */
package app.core;

import android.os.Handler;

/**
 * 把生命周期事件经由 {@link Handler} 转发到 {@link LifecycleRegistry}。
 */
public class LifecycleDispatcher {

    /**
     * 任务事件延迟执行处理器。
     */
    public final Handler handler;
    /**
     * 接收生命周期事件的注册者。
     */
    public final LifecycleRegistry registry;
    /**
     * 保存挂起的将要执行的事件任务。
     */
    public HandleEventTask pendingEvent;

    /**
     * 创建生命周期调度者。
     *
     * @param provider 用于接收生命周期事件的宿主所有者
     */
    public LifecycleDispatcher(LifecycleOwner provider) {
        registry = new LifecycleRegistry(provider);
        // The no-argument Handler is bound to the Looper of the thread running this constructor,
        // which must have one, and queued tasks run on that thread.
        handler = new Handler();
    }

    /**
     * 获取生命周期的注册者
     *
     * @return 返回生命周期注册者
     */
    public Lifecycle getLifecycle() {
        return registry;
    }

    /**
     * 记录开始状态的事件到队列顶端。
     */
    public void onStart() {
        // 状态处理为开始。
        handleEvent(Lifecycle.Event.ON_START);
    }

    /**
     * 记录被创建的事件到队列顶端。
     */
    public void onCreate() {
        // 状态处理为创建。
        handleEvent(Lifecycle.Event.ON_CREATE);
    }

    /**
     * 记录停止和销毁事件到队列顶端。
     */
    public void onStop() {
        // 状态处理为停止
        handleEvent(Lifecycle.Event.ON_STOP);
        // 状态处理为销毁状态
        handleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * 记录重启开始事件到队列顶端。
     */
    public void onRestart() {
        // 状态处理为开始。
        handleEvent(Lifecycle.Event.ON_START);
    }

    /**
     * 处理生命周期的事件。
     *
     * <p>先立即执行上一个挂起的任务，再把新的事件任务放到消息队列的顶端。
     *
     * @param event 将要传递给注册者的生命周期事件
     */
    public final void handleEvent(Lifecycle.Event event) {
        // 执行任务
        if (pendingEvent != null) {
            // Delivers the previous event now, ahead of the new one; its done flag turns the copy
            // still waiting in the queue into a no-op.
            pendingEvent.run();
        }
        // 创建新的任务
        pendingEvent = new HandleEventTask(registry, event);
        // 放到队列的顶端
        handler.postAtFrontOfQueue(pendingEvent);
    }

    /**
     * 对事件的处理类，可多次执行该任务，但是最多只运行一次。
     */
    public static class HandleEventTask implements Runnable {

        /**
         * 注册生命周期事件的注册者
         */
        public final LifecycleRegistry registry;
        /**
         * 保存需要传递生命周期事件
         */
        public final Lifecycle.Event event;
        /**
         * 是否已经处理过了。
         */
        public boolean done = false;

        /**
         * 创建处理任务，保存注册者和生命周期事件
         *
         * @param registry 生命周期的注册者
         * @param event    生命周期事件
         */
        public HandleEventTask(LifecycleRegistry registry,
                               Lifecycle.Event event) {
            this.registry = registry;
            this.event = event;
        }

        @Override
        public void run() {
            if (!done) {// 防止重复调用，只允许调用一次
                // 事件处理
                registry.h(event);
                // 标记已经调用过
                done = true;
            }
        }
    }
}
