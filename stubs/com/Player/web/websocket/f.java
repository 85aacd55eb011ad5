// Stand-in for the camera cloud SDK and for the cloud itself: it
// answers each request in-process from the public records below, which a test or the start
// fills, and posts the response as msg.obj to the Handler given.
package com.Player.web.websocket;

import android.os.Handler;
import android.text.TextUtils;

import com.Player.web.request.P2pConnectInfo;
import com.Player.web.response.AlarmInfo;
import com.Player.web.response.CloudFiles;
import com.Player.web.response.ResponseBatchQueryFileUrl;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseQueryAlarm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class f
{
    private static final f session = new f();

    /** The cameras that the cloud knows, by umid, with their user and password. */
    public final Map<String, P2pConnectInfo> cameras = new HashMap<>();

    public final List<AlarmInfo> alarms = new ArrayList<>();

    /** File id to URL. */
    public final Map<String, String> files = new HashMap<>();

    /** The infos that A accepted. */
    public final List<P2pConnectInfo> registered = new ArrayList<>();

    public static f t0()
    {
        return session;
    }

    /**
     * True when every info names a known camera with its right user and password; only those are
     * registered.
     */
    public synchronized boolean A(P2pConnectInfo[] infos)
    {
        boolean accepted = true;
        for (P2pConnectInfo info : infos)
        {
            P2pConnectInfo camera = cameras.get(info.umid);
            if (camera != null && Objects.equals(camera.user, info.user) && Objects.equals(camera.passwd, info.passwd))
            {
                // a later registration of the same umid and channel takes the place of the earlier
                registered.removeIf(old -> old.umid.equals(info.umid) && old.channel == info.channel);
                registered.add(info);
            }
            else
            {
                accepted = false;
            }
        }
        return accepted;
    }

    public synchronized String a0(int nodeId, String umid, int channel)
    {
        for (P2pConnectInfo info : registered)
        {
            if (info.umid.equals(umid) && info.channel == channel)
            {
                return info.dev_id;
            }
        }
        return null;
    }

    /**
     * Sets the devices' arm state: 200; 401 with no token; 404 for a device not registered.
     */
    public synchronized void z(int armType, String token, int[] channels, Handler h, String[] devIds)
    {
        ResponseCommon response = new ResponseCommon();
        response.h.e = TextUtils.isEmpty(token) ? 401 : 200;
        for (String devId : devIds)
        {
            if (response.h.e == 200 && registered.stream().noneMatch(info -> devId.equals(info.dev_id)))
            {
                response.h.e = 404;
            }
        }
        h.sendMessage(h.obtainMessage(0, response));
    }

    public synchronized void T0(Handler h)
    {
        ResponseQueryAlarm response = new ResponseQueryAlarm();
        response.h.e = 200;
        response.b.alarms = alarms.toArray(new AlarmInfo[0]);
        h.sendMessage(h.obtainMessage(0, response));
    }

    public synchronized void F(String[] fileIds, int start, int count, String type, Handler h)
    {
        List<CloudFiles> found = new ArrayList<>();
        for (String fileId : fileIds)
        {
            if (files.containsKey(fileId))
            {
                CloudFiles file = new CloudFiles();
                file.file_id = fileId;
                file.url = files.get(fileId);
                found.add(file);
            }
        }
        ResponseBatchQueryFileUrl response = new ResponseBatchQueryFileUrl();
        response.h.e = 200;
        response.b.file_list = found.toArray(new CloudFiles[0]);
        h.sendMessage(h.obtainMessage(0, response));
    }
}
