package ads.util;

/** The configuration flags. */
public class ConfigFlags {
    /** Whether the end of an ad page's HTML load is marked on the trace. */
    public static final ConfigFlag TRACE_HTML_LOAD_END = new ConfigFlag("trace_html_load_end", Boolean.TRUE);
}
