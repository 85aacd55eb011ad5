/*
 * Checks that the alarm file keeps every field and the flag through a write and a read, and that a
 * connection string with a bad channel is refused by both requests and by DeviceConnector.
 * Robolectric supplies Android's XML classes, and a temporary folder holds the files.
 */
package com.GalroTec.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.GalroTec.activity.RunApp;
import com.GalroTec.bean.HsCamMessageInfo;
import com.GalroTec.bean.HsCamPlayNode;
import com.Player.web.websocket.f;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void alarmFileKeepsFieldsAndFlag()
    {
        // The missing folder does not exist yet, so the first read has no file and must give an
        // empty list, and the write must create the folder.
        String path = folder.getRoot() + "/missing/AlarmList.xml";
        assertTrue(AlarmFileReader.read(path).isEmpty());

        HsCamMessageInfo alarm = new HsCamMessageInfo();
        alarm.sethsf07alarmId("a1");
        alarm.sethsf07name("Garage");
        alarm.sethsf07link_img_id("img1");
        alarm.sethsf07alarm_small_image("url1");
        alarm.sethsf07(true);
        // Every field is set and the flag is true, so the read must give back all four strings and
        // the flag.
        AlarmFileWriter.write(path, Collections.singletonList(alarm));

        List<HsCamMessageInfo> read = AlarmFileReader.read(path);
        assertEquals("a1 Garage img1 url1", read.get(0).gethsf07alarmId() + " " + read.get(0).gethsf07name()
                + " " + read.get(0).gethsf07link_img_id() + " " + read.get(0).gethsf07alarm_small_image());
        assertTrue(read.get(0).ishsf07());
    }

    @Test
    public void malformedConnectionStringGivesNoConnectInfo()
    {
        // the camera is known, so only the connection string can refuse it
        b.b.a.d node = RunApp.camera();
        node.sConnParams = "UMID0001,admin,1234,x";

        // buildConnectInfo is expected to give an info with no umid, both when there is no node
        // and when the node's string cannot be read.
        assertNull(new ArmRequest(RuntimeEnvironment.getApplication(), "dev1", "token1", null, null)
                .buildConnectInfo(f.t0(), null).umid);
        assertNull(new DisarmRequest(RuntimeEnvironment.getApplication(), "dev1", "token1", null, null)
                .buildConnectInfo(f.t0(), new HsCamPlayNode(node)).umid);
        // connect must give false, since the channel x cannot be read as a number.
        assertFalse(DeviceConnector.connect(node, "dev1"));
    }
}
