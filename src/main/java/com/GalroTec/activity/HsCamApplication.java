/*
 * Keeps the app's shared state on the Application object: the connected camera nodes and the
 * latest alarm list, which screens and tools read and replace.
 */
package com.GalroTec.activity;

import android.app.Application;

import com.GalroTec.bean.HsCamMessageInfo;
import com.GalroTec.bean.HsCamPlayNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the cameras that the app has connected and the latest alarm list.
 */
public class HsCamApplication extends Application
{
    /**
     * Final and handed out as is, so callers such as DeviceConnector.updateApp change this one
     * list in place.
     */
    private final List<HsCamPlayNode> nodeList = new ArrayList<>();

    /**
     * Replaced whole by setAlarmList; the getter gives whichever list was set last, empty until
     * then.
     */
    private List<HsCamMessageInfo> alarmList = new ArrayList<>();

    public List<HsCamPlayNode> getNodeList()
    {
        return nodeList;
    }

    public List<HsCamMessageInfo> getAlarmList()
    {
        return alarmList;
    }

    public void setAlarmList(List<HsCamMessageInfo> alarmList)
    {
        this.alarmList = alarmList;
    }
}
