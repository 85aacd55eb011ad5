/*
 * Walks the saved XML with a pull parser and turns each alarm element's attributes back into a
 * HsCamMessageInfo, keeping file order.
 */
package com.GalroTec.tools;

import android.util.Xml;

import com.GalroTec.bean.HsCamMessageInfo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads back the alarm list that AlarmFileWriter saved.
 */
public class AlarmFileReader
{
    public static List<HsCamMessageInfo> read(String path)
    {
        List<HsCamMessageInfo> alarms = new ArrayList<HsCamMessageInfo>();
        // Try-with-resources closes the stream on every path, including when the parser throws
        // halfway.
        try (FileInputStream in = new FileInputStream(path))
        {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(in, "UTF-8");
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next())
            {
                // Only alarm start tags count; the alarms root and every other event are stepped
                // over.
                if (event == XmlPullParser.START_TAG && xml.getName().equals("alarm"))
                {
                    HsCamMessageInfo alarm = new HsCamMessageInfo();
                    // A missing attribute gives null, so an alarm saved without img comes back
                    // with a null link image id rather than an empty one.
                    alarm.sethsf07alarmId(xml.getAttributeValue(null, "id"));
                    alarm.sethsf07name(xml.getAttributeValue(null, "name"));
                    alarm.sethsf07link_img_id(xml.getAttributeValue(null, "img"));
                    alarm.sethsf07alarm_small_image(xml.getAttributeValue(null, "url"));
                    // parseBoolean gives true only for "true" in any case; a missing or other flag
                    // gives false.
                    alarm.sethsf07(Boolean.parseBoolean(xml.getAttributeValue(null, "flag")));
                    alarms.add(alarm);
                }
            }
        }
        catch (IOException | XmlPullParserException e)
        {
            // No file, or one that can't be read, gives the alarms read so far.
        }
        // For a file cut off after its second alarm element, the parser throws and the list holds
        // those two alarms.
        return alarms;
    }
}
