// Stand-in for the Pangle SDK's ad loader (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener);
}
