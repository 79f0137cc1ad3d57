// Stand-in for JCore (cn.jiguang.sdk:jcore, not served by Maven Central): the service the app
// extends and declares so the SDK can keep its connection; the stand-in has no connection.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
