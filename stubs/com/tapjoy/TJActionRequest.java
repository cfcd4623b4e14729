// Stand-in for the Tapjoy SDK's action request (see Tapjoy); only its type is used here.
package com.tapjoy;

public interface TJActionRequest {
}
