package app.core;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Each result is in item counts when smallestSize is false and in pixels when it is true.
 */
public class ScrollCalculator {

    /**
     * 计算 RecyclerView 可见 item 的跨度
     *
     * @param state          RecyclerView.State
     * @param helper         方向辅助对象
     * @param startChild     第一个可见 item 对应的 View
     * @param endChild       最后一个可见 item 对应的 View
     * @param layoutManager  recyclerView 布局管理器
     * @param smallestSize   为 true 时按像素计算，否则按 item 数量计算
     * @return 可见 item 的跨度
     */
    public static int computeItemSpan(RecyclerView.State state, OrientationHelper helper,
                                      View startChild, View endChild, RecyclerView.LayoutManager layoutManager,
                                      boolean smallestSize) {
        // Returns 0 when there are no children or items, or when either edge view is null.
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smallestSize) {
                // The order of the two views does not matter. Visible positions 3 and 7 give 5.
                return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
            } else {
                // 首尾可见 item 之间的像素跨度
                int itemsLength = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild);
                // No abs is taken here, so endChild is expected to lie after startChild. The span
                // is capped at helper.getTotalSpace().
                int totalSpace = helper.getTotalSpace();
                // 不超过 totalSpace
                return Math.min(totalSpace, itemsLength);
            }
        } else {
            return 0;
        }
    }

    /**
     * 计算 RecyclerView 的滚动偏移值。
     *
     * @param state          RecyclerView.State
     * @param helper         方向辅助对象
     * @param startChild     第一个可见 item 对应的 View
     * @param endChild       最后一个可见 item 对应的 View
     * @param layoutManager  recyclerView 布局管理器
     * @param smallestSize   为 true 时按像素计算，否则按 item 数量计算
     * @param reverseLayout  Item 的放置顺序是否是从尾到头
     * @return 滚动偏移值
     */
    public static int computeScrollOffset(RecyclerView.State state, OrientationHelper helper,
                                          View startChild, View endChild, RecyclerView.LayoutManager layoutManager,
                                          boolean smallestSize, boolean reverseLayout) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            // 两个可见 item 中较小的 position
            int minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
            // 两个可见 item 中较大的 position
            int maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
            // 逆序时取最后一个可见 item 之后的 item 数量, 否则取第一个可见 item 之前的 item 数量
            int minPosValue = reverseLayout ? Math.max(0, state.getItemCount() - maxPosition - 1) : Math.max(0, minPosition);
            if (!smallestSize) {
                // 按 item 数量返回
                return minPosValue;
            } else {
                // In pixels the offset is (items before) × (average item size) + startSpace. For
                // example, 500px over 5 items gives 100, so 10 items before plus a startSpace of
                // 20 gives 1020.
                int startSpace = helper.getStartAfterPadding() - helper.getDecoratedStart(startChild);
                // 首尾可见 item 之间的像素跨度
                int itemsLength = Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild));
                // 每个 item 的平均大小
                float avgSize = (float)itemsLength / (float)(Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1);
                // 返回 滚动偏移值
                return Math.round((float)minPosValue * avgSize + (float)startSpace);
            }
        } else {
            return 0;
        }
    }

    /**
     * 计算 RecyclerView 的滚动最大范围。
     *
     * @param state          RecyclerView.State
     * @param helper         方向辅助对象
     * @param startChild     第一个可见 item 对应的 View
     * @param endChild       最后一个可见 item 对应的 View
     * @param layoutManager  recyclerView 布局管理器
     * @param smallestSize   为 true 时按像素计算，否则按 item 数量计算
     * @return 滚动最大范围值
     */
    public static int computeScrollRange(RecyclerView.State state, OrientationHelper helper,
                                         View startChild, View endChild, RecyclerView.LayoutManager layoutManager,
                                         boolean smallestSize) {
        // The range is the item count × the average visible item size. With 500px over 5 items and
        // 100 items in total, that is 10000. The cast truncates, while the offset is rounded.
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smallestSize) {
                // 返回 Item 的数量
                return state.getItemCount();
            } else {
                // 首尾可见 item 之间的像素跨度
                int itemsLength = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild);
                // 可见 item 的数量
                int spaceLength = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
                // 每个 item 的平均大小
                float avgSize = (float) itemsLength / (float) spaceLength;
                // 平均大小乘以 item 总数
                return (int) ((float) state.getItemCount() * avgSize);
            }
        } else {
            return 0;
        }
    }
}
