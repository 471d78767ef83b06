package app.core;

/**
 * 拼接 SQL 语句的辅助方法。
 */
public class SqlBuilder {

    /**
     * 创建一个空的字符序列构成者
     *
     * @return 返回空的字符序列构成者
     */
    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    /**
     * 向 {@code sb} 追加指定数量、以逗号分隔的 "?" 占位符。
     *
     * @param sb 协助拼接 sql 的对象
     * @param placeHolderCount 给出的数量来进行拼接占位符
     */
    public static void appendPlaceholders(StringBuilder sb, int placeHolderCount) {
        // A count of 3 appends "?,?,?". A count of 0 or less appends nothing.
        for (int i = 0; i < placeHolderCount; i++) {
            sb.append("?");  // 格式为: ?,?
            if (i < placeHolderCount - 1) { // 最后一个之后不加逗号
                sb.append(",");
            }
        }
    }
}
