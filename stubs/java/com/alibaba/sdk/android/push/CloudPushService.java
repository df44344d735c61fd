// Stand-in for the Alibaba Cloud push SDK's service (com.alibaba.sdk.android.push.CloudPushService).
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Declares only six methods, whereas the SDK's real interface has more.
 */
public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    void checkPushChannelStatus(CommonCallback callback);

    void turnOnPushChannel(CommonCallback callback);

    void turnOffPushChannel(CommonCallback callback);
}
