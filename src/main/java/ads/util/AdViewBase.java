package ads.util;

import android.view.View;

/** Base of native ad views: a delegate that also takes clicks and touches. */
public abstract class AdViewBase implements AdViewDelegate, View.OnClickListener, View.OnTouchListener {
}
