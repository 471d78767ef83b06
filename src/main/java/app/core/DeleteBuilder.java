/*
 * Builds a SQL DELETE for a model class. The table name comes from TableNames, and the WHERE text
 * is either set by where or grown by append and whereEquals. buildDelete joins the two into a
 * DeleteStatement and converts the arguments to strings for binding. The clause text and the
 * argument array grow side by side, so the placeholders and their values stay in the same order.
 */
package app.core;

public class DeleteBuilder {
    
    public Class modelClass;
    
    public String whereClause;
    
    public Object[] whereArgs;

    public DeleteBuilder(Class modelClass) {
        this.modelClass = modelClass;
    }

    public static DeleteBuilder of(Class modelClass, String clause, Object[] args) {
        return new DeleteBuilder(modelClass, clause, args);
    }

    /**
     * With no clause yet, the clause and args replace the state and the separator is ignored.
     * Otherwise the separator (when non-null) and the clause are appended, and args are
     * concatenated after the old ones. Example: where("a=?", 1) then append(" AND ", "b=?", 2)
     * gives "a=? AND b=?" with args [1, 2].
     */
    public DeleteBuilder append(String separator, String clause, Object... args) {
        if (this.whereClause == null) {
            this.whereClause = clause;
            this.whereArgs = args;
        } else {
            if (separator != null) {
                this.whereClause += separator;
            }
            this.whereClause += clause;
            Object[] oldArgs = this.whereArgs;
            if (oldArgs == null) {
                this.whereArgs = args;
            } else {
                Object[] mergedArgs = new Object[oldArgs.length + args.length];
                System.arraycopy(oldArgs, 0, mergedArgs, 0, oldArgs.length);
                // The field still points at oldArgs here, so this offset equals oldArgs.length and
                // the new args land right after the old ones.
                System.arraycopy(args, 0, mergedArgs, this.whereArgs.length, args.length);
                this.whereArgs = mergedArgs;
            }
        }
        return this;
    }

    /**
     * Example: a model mapped to table t with clause "id=?" yields "DELETE FROM t WHERE id=?".
     * With no clause, getWhereSql adds nothing, so the statement has no WHERE and targets every
     * row.
     */
    public DeleteStatement buildDelete() {
        DeleteStatement deleteStatement = new DeleteStatement();
        String sql = "DELETE FROM " + TableNames.getTableName(this.modelClass);
        deleteStatement.sql = sql;
        StringBuilder sb = new StringBuilder();
        sb.append(sql);
        sb.append(getWhereSql());
        deleteStatement.sql = sb.toString();
        deleteStatement.bindArgs = getWhereArgs();
        return deleteStatement;
    }

    public String getWhereSql() {
        if (this.whereClause != null) {
            return " WHERE " + this.whereClause;
        }
        return "";
    }

    /**
     * On an empty builder this sets the clause; otherwise the condition is joined to the existing
     * text with AND.
     */
    public DeleteBuilder whereEquals(String column, Object value) {
        append(" AND ", column + "=?", value);
        return this;
    }

    public Class getTableClass() {
        return this.modelClass;
    }

    /**
     * A null or empty array gives null. A String[] is returned as is. Any other array is converted
     * element by element with String.valueOf, so a null element becomes the text "null".
     */
    public String[] getWhereArgs() {
        Object[] args = this.whereArgs;
        if (args != null && args.length > 0) {
            if (args instanceof String[]) {
                return (String[]) args;
            }
            int length = args.length;
            String[] stringArgs = new String[length];
            for (int i = 0; i < length; i++) {
                stringArgs[i] = String.valueOf(this.whereArgs[i]);
            }
            return stringArgs;
        }
        return null;
    }

    /**
     * Replaces any earlier clause and arguments instead of appending to them.
     */
    public DeleteBuilder where(String clause, Object... args) {
        this.whereClause = clause;
        this.whereArgs = args;
        return this;
    }

    public DeleteBuilder(Class modelClass, String clause, Object[] args) {
        this.whereClause = clause;
        this.whereArgs = args;
        this.modelClass = modelClass;
    }

}
