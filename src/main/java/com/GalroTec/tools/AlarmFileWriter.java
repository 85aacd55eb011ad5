/*
 * Writes the list to the path with an XML serializer, replacing any earlier file, in the form
 * AlarmFileReader reads back; a write that fails is dropped without a report to the caller.
 */
package com.GalroTec.tools;

import android.util.Xml;

import com.GalroTec.bean.HsCamMessageInfo;

import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Saves an alarm list as XML: an alarm element each, with its id, device name, image id, small
 * image URL and flag.
 */
public class AlarmFileWriter
{
    public static void write(String path, List<HsCamMessageInfo> alarms)
    {
        // Made absolute so a bare file name still has a parent folder for mkdirs; getParentFile on
        // a bare relative name gives null.
        File file = new File(path).getAbsoluteFile();
        // Creates any missing folders, as ToolsTest's missing folder needs; a folder that exists
        // already is left as it is.
        file.getParentFile().mkdirs();
        // Opening truncates any earlier file, so each write replaces the whole saved list.
        try (FileOutputStream out = new FileOutputStream(file))
        {
            XmlSerializer xml = Xml.newSerializer();
            xml.setOutput(out, "UTF-8");
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "alarms");
            for (HsCamMessageInfo alarm : alarms)
            {
                xml.startTag(null, "alarm");
                xml.attribute(null, "id", alarm.gethsf07alarmId());
                xml.attribute(null, "name", alarm.gethsf07name());
                // With no image id the attribute is left out, which the reader turns back into
                // null.
                if (alarm.gethsf07link_img_id() != null)
                {
                    xml.attribute(null, "img", alarm.gethsf07link_img_id());
                }
                xml.attribute(null, "url", alarm.gethsf07alarm_small_image());
                // Written as true or false, the text that Boolean.parseBoolean reads back.
                xml.attribute(null, "flag", String.valueOf(alarm.ishsf07()));
                xml.endTag(null, "alarm");
            }
            xml.endTag(null, "alarms");
            // Closes any open tags and flushes the serializer before the stream is closed.
            xml.endDocument();
        }
        catch (IOException e)
        {
            // A list that can't be saved leaves the query going.
        }
    }
}
