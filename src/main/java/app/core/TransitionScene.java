package app.core;

import android.view.ViewGroup;

import androidx.transition.R;

/**
 * 过渡场景对象，当前场景保存在场景容器的 tag 上。
 */
public class TransitionScene {

    /**
     * 获取场景容器当前绑定的场景。
     *
     * @param sceneRoot 场景容器
     * @return 返回当前场景容器绑定的场景对象
     */
    public static TransitionScene getCurrentScene(ViewGroup sceneRoot) {
        // Returns null when no scene is bound. A tag of another type under this id would throw
        // ClassCastException.
        return (TransitionScene) sceneRoot.getTag(R.id.transition_current_scene);
    }

    /**
     * 把场景绑定到场景容器上。
     *
     * @param sceneRoot    场景容器
     * @param scene        将要绑定的场景对象
     */
    public static void setCurrentScene(ViewGroup sceneRoot, TransitionScene scene) {
        // This replaces any earlier binding. exit() compares by identity, so a replaced scene's
        // exitAction no longer runs.
        sceneRoot.setTag(R.id.transition_current_scene, scene);
    }

    /**
     * 退出场景时执行的任务。
     */
    public Runnable exitAction;

    /**
     * 场景对象的容器。
     */
    public ViewGroup sceneRoot;

    /**
     * 退出当前场景。
     *
     * <p>会检查容器绑定的场景是否是当前场景。
     */
    public void exit() {
        // 获取容器绑定场景对象，并检查是否是当前场景对象
        if (getCurrentScene(sceneRoot) == this
                // 退出任务不能为空
                && exitAction != null) {
            // 执行退出任务
            exitAction.run();
        }
    }
}
