/*
 * Runs the app by hand rather than checking it: run fills one camera and two alarms, starts the
 * screen, then for each step named in the press system property clicks that view and prints the
 * state text and the latest toast. Its static helpers fill the records, start the screen and wait
 * for its threads, and MotionHsCamDetectTest uses them for the same jobs.
 */
package com.GalroTec.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.Player.web.request.P2pConnectInfo;
import com.Player.web.response.AlarmInfo;
import com.Player.web.websocket.f;
import com.hscam.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric with the stand-in cloud filled, presses the buttons named in
 * -Dpress and prints the screen after each step; not a test (README).
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp
{
    @Test
    public void run() throws InterruptedException
    {
        addAlarm("alarm1", "dev1", 1);
        addAlarm("alarm2", "dev1", 1);
        MotionHsCamDetect screen = start(camera(), "token1");
        // The steps are start, then the press list: -Dpress=arm,alarms gives start, arm, alarms;
        // with no property, "start," splits to just start, since split drops trailing empty
        // strings.
        for (String step : ("start," + System.getProperty("press", "")).split(","))
        {
            if (!step.equals("start"))
            {
                // Each step must be the name of a view id in the app's package; getIdentifier
                // turns arm into R.id.arm.
                screen.findViewById(screen.getResources().getIdentifier(step, "id", screen.getPackageName())).performClick();
                settle(screen);
            }
            System.out.println("after " + step + ":\n" + text(screen) + "\ntoast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Puts a camera into the stand-in cloud and gives the app's node for it.
     */
    public static b.b.a.d camera()
    {
        // Registers the camera by umid with the same user and password that the node's connection
        // string carries, so connecting it can succeed.
        P2pConnectInfo camera = new P2pConnectInfo();
        camera.umid = "UMID0001";
        camera.user = "admin";
        camera.passwd = "1234";
        f.t0().cameras.put(camera.umid, camera);
        // The node's ucIfArming and iConnMode stay 0, so a fresh screen shows Disarmed.
        b.b.a.d node = new b.b.a.d();
        node.sNodeName = "Garage";
        node.sDevId = "dev1";
        node.sConnParams = "UMID0001,admin,1234,1";
        return node;
    }

    static void addAlarm(String id, String devId, int fileSourceType)
    {
        AlarmInfo alarm = new AlarmInfo();
        alarm.id = id;
        alarm.dev_id = devId;
        // Each alarm's image id is img- plus its id, and the files record maps that id to a URL
        // built from the id, so every alarm added here has a URL to find.
        alarm.link_img_id = "img-" + id;
        alarm.file_source_type = fileSourceType;
        f.t0().alarms.add(alarm);
        f.t0().files.put(alarm.link_img_id, "https://cloud.invalid/" + id + ".jpg");
    }

    static MotionHsCamDetect start(b.b.a.d node, String token) throws InterruptedException
    {
        // The extras use the keys onCreate reads; setup takes the Activity through create, start
        // and resume before settle runs.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("node", node).putExtra("token", token);
        MotionHsCamDetect screen = Robolectric.buildActivity(MotionHsCamDetect.class, intent).setup().get();
        settle(screen);
        return screen;
    }

    /**
     * Lets the screen's threads, connect then motion detect, and its main looper run out.
     */
    static void settle(MotionHsCamDetect screen) throws InterruptedException
    {
        // Two passes cover a connect thread and the motion-detect thread it leads to: the first
        // join waits for the current worker and idle delivers its messages, which can put a new
        // thread in worker; the second pass waits for that one. Joining a thread that has ended
        // returns at once, so the spare pass costs little when no new thread was started.
        for (int i = 0; i < 2; i++)
        {
            screen.worker.join();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String text(MotionHsCamDetect screen)
    {
        return ((TextView) screen.findViewById(R.id.state)).getText().toString();
    }
}
