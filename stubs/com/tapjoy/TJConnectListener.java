// Stand-in for the Tapjoy SDK's connect listener (see Tapjoy).
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
