package ads.util;

import android.os.Bundle;

/** Continuations over tasks whose result is a Bundle. */
public class BundleContinuations {
    /** Answers the finished task's result Bundle. */
    public static final ResultContinuation RESULT_MAPPER = result -> (Bundle)result.getResult();
}
