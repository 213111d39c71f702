package ads.util;

/**
 * An SQL statement with its bound values; a null value binds SQL NULL.
 */
public class SqlQuery {
    public String sql;
    // args[i - 1] holds the value bound to parameter i.
    public String[] args;

    public static SqlQuery acquire(int argCount, String sql) {
        SqlQuery query = new SqlQuery();
        query.sql = sql;
        query.args = new String[argCount];
        return query;
    }

    public void bindNull(int index) {
        // Parameters count from 1, like SQL placeholders. Index 0 throws.
        this.args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        this.args[index - 1] = value;
    }

    public void release() {
        // Clears bound values with a fresh array of the same size. sql is kept.
        this.args = new String[this.args.length];
    }
}
