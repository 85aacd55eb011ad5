/*
 * Carries one alarm between the cloud query, the screen and the saved XML file through plain
 * getters and setters.
 */
package com.GalroTec.bean;

import android.content.Context;

import com.Player.web.response.AlarmInfo;

/**
 * One alarm as the app holds it: its id, the device's name, its image and a flag kept across
 * queries.
 */
public class HsCamMessageInfo
{
    /**
     * Every string starts empty rather than null, so an alarm never given a name or URL prints as
     * empty text, like the " a3 " line the screen test expects.
     */
    private String alarmId = "";

    private String name = "";

    private String link_img_id = "";

    private String alarm_small_image = "";

    /**
     * Written and read back as the XML flag attribute, which is how it survives from one query to
     * the next.
     */
    private boolean flag;

    public HsCamMessageInfo()
    {
    }

    public HsCamMessageInfo(Context context, AlarmInfo info)
    {
        this.alarmId = info.id;
    }

    public String gethsf07alarmId()
    {
        return alarmId;
    }

    public void sethsf07alarmId(String alarmId)
    {
        this.alarmId = alarmId;
    }

    public String gethsf07name()
    {
        return name;
    }

    public void sethsf07name(String name)
    {
        this.name = name;
    }

    public String gethsf07link_img_id()
    {
        return link_img_id;
    }

    public void sethsf07link_img_id(String link_img_id)
    {
        this.link_img_id = link_img_id;
    }

    public String gethsf07alarm_small_image()
    {
        return alarm_small_image;
    }

    public void sethsf07alarm_small_image(String alarm_small_image)
    {
        this.alarm_small_image = alarm_small_image;
    }

    public boolean ishsf07()
    {
        return flag;
    }

    public void sethsf07(boolean flag)
    {
        this.flag = flag;
    }
}
