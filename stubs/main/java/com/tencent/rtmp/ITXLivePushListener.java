// Stand-in for the Tencent live SDK's push listener (events of the camera pusher); not the real SDK.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
