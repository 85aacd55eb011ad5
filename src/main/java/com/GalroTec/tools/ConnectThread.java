/*
 * Runs DeviceConnector.connect on its own thread and sends what 2 to the handler on success or 3
 * on failure.
 */
package com.GalroTec.tools;

import android.content.Context;
import android.os.Handler;

import com.GalroTec.activity.HsCamApplication;

public class ConnectThread extends Thread
{
    HsCamApplication app;

    b.b.a.d nodeInfo;

    String devId;

    Handler handler;

    public ConnectThread(Context context, b.b.a.d nodeInfo, String devId, Handler handler)
    {
        this.app = (HsCamApplication)context.getApplicationContext();
        this.devId = devId;
        this.handler = handler;
        this.nodeInfo = nodeInfo;
    }

    @Override
    public void run()
    {
        boolean connected = DeviceConnector.connect(nodeInfo, devId);
        if (connected)
        {
            // The application is updated before the success message is sent, so the handler
            // already sees the new state.
            DeviceConnector.updateApp(nodeInfo, app);

            handler.sendEmptyMessage(2);
        }
        else
        {
            handler.sendEmptyMessage(3);
        }
    }
}
