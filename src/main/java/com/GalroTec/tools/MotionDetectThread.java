/*
 * A thread whose run sends what 8 to the handler given at construction and then calls Thread.run.
 */
package com.GalroTec.tools;

import android.os.Handler;

import com.GalroTec.activity.MotionHsCamDetect;

public class MotionDetectThread extends Thread
{
    String title;
    String sessionKey;
	b.b.a.d nodeInfo;

    Handler handler;

    public MotionDetectThread(MotionHsCamDetect activity,Handler handler)
    {
        this.handler=handler;
    }

    @Override
    public void run()
    {
        handler.sendEmptyMessage(8);

        super.run();
    }
}
