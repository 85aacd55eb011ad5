/*
 * Drives the camera screen end to end in Robolectric: each test fills the records on f.t0(),
 * starts the screen through RunApp.start, presses buttons and then checks the state text, the
 * latest toast, the application's lists and the saved alarm file. clear runs both before and after
 * every test, so no records or saved file carry over from one test to the next.
 */
package com.GalroTec.activity;

import static com.GalroTec.activity.RunApp.addAlarm;
import static com.GalroTec.activity.RunApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.GalroTec.bean.HsCamMessageInfo;
import com.GalroTec.tools.AlarmFileReader;
import com.GalroTec.tools.AlarmFileWriter;
import com.Player.web.websocket.f;
import com.hscam.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * The jobs through the camera screen as the app starts it, against the stand-in cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class MotionHsCamDetectTest
{
    /**
     * The saved alarm list's path; the alarm test writes an earlier list here and reads the
     * rewritten one after the query.
     */
    static final String SAVED = "/data/data/com.hscam.android/AlarmList.xml";

    b.b.a.d node;

    MotionHsCamDetect screen;

    @Before
    @After
    public void clear()
    {
        // Empties every record first, then camera() puts one known camera back, so each test
        // starts with exactly that camera and nothing registered.
        f.t0().cameras.clear();
        f.t0().alarms.clear();
        f.t0().files.clear();
        f.t0().registered.clear();
        new File(SAVED).delete();
        node = RunApp.camera();
    }

    void start(String token) throws InterruptedException
    {
        // Each call builds a new screen on the same application, so the lists filled by an earlier
        // start in the same test remain.
        screen = RunApp.start(node, token);
    }

    void press(int button) throws InterruptedException
    {
        screen.findViewById(button).performClick();
        // settle waits for the worker thread and delivers the Handler's messages before the test
        // asserts.
        RunApp.settle(screen);
    }

    HsCamApplication app()
    {
        return (HsCamApplication) screen.getApplication();
    }

    @Test
    public void connectsOnlyWithTheRightPasswordAndStartsMotionDetect() throws InterruptedException
    {
        // A wrong password must make the connect fail: the test expects the connect-failed toast
        // and no listed node.
        node.sConnParams = "UMID0001,admin,wrong,1";
        start("token1");
        assertEquals("The camera could not be connected", ShadowToast.getTextOfLatestToast());
        assertTrue(app().getNodeList().isEmpty());

        node.sConnParams = "UMID0001,admin,1234,1";
        start("token1");
        // With the right password the node is listed and, with ucIfArming still 0, the text reads
        // Disarmed.
        assertEquals("dev1", app().getNodeList().get(0).node.sDevId);
        assertEquals("Disarmed", text(screen));
    }

    @Test
    public void armMarksTheNodeArmedOnlyWithAToken() throws InterruptedException
    {
        // An empty token must fail the arm request and leave ucIfArming at 0.
        start("");
        press(R.id.arm);
        assertEquals("The request failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app().getNodeList().get(0).node.ucIfArming);

        start("token1");
        press(R.id.arm);
        // After a start with a token the same press arms the listed node, which cases 0 and 8 show
        // as Armed.
        assertEquals(1, app().getNodeList().get(0).node.ucIfArming);
        assertEquals("Armed", text(screen));
    }

    @Test
    public void disarmMarksTheNodeDisarmed() throws InterruptedException
    {
        // Starts armed, so the disarm press has a change to make.
        node.ucIfArming = 1;
        start("token1");
        press(R.id.disarm);

        assertEquals(0, app().getNodeList().get(0).node.ucIfArming);
        assertEquals("Disarmed", text(screen));
    }

    @Test
    public void alarmListIsNamedFlaggedSavedAndGivenUrls() throws InterruptedException
    {
        // Two alarms on dev1, the camera's id, get the node's name Garage and their image URLs;
        // a3, on dev9 and with no image, keeps both empty, which gives the line " a3 ".
        addAlarm("a1", "dev1", 1);
        addAlarm("a2", "dev1", 1);
        // another camera's alarm, with no linked image
        addAlarm("a3", "dev9", 0);
        f.t0().alarms.get(2).link_img_id = null;
        // The earlier saved list flags only a2; the query must carry that flag onto a2 and write
        // all three alarms back.
        HsCamMessageInfo saved = new HsCamMessageInfo();
        saved.sethsf07alarmId("a2");
        saved.sethsf07(true);
        AlarmFileWriter.write(SAVED, Collections.singletonList(saved));
        start("token1");

        press(R.id.alarms);

        assertEquals("Garage a1 https://cloud.invalid/a1.jpg\nGarage a2 https://cloud.invalid/a2.jpg\n a3 \n", text(screen));
        assertFalse(app().getAlarmList().get(0).ishsf07());
        assertTrue(app().getAlarmList().get(1).ishsf07());
        List<HsCamMessageInfo> file = AlarmFileReader.read(SAVED);
        // The rewritten file holds all three alarms, with a2 second and still flagged.
        assertEquals(3, file.size());
        assertTrue(file.get(1).ishsf07());
    }

    @Test
    public void noAlarmShowsToast() throws InterruptedException
    {
        start("token1");
        press(R.id.alarms);

        // With no alarm records, the press must end in the no-alarm toast.
        assertEquals("No alarm found", ShadowToast.getTextOfLatestToast());
    }
}
