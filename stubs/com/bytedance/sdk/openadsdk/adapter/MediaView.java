// Stand-in for the Pangle mediation adapter's media view (see TTAdSdk): a plain container.
package com.bytedance.sdk.openadsdk.adapter;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
