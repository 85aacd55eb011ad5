/*
 * Turns a node's connection string into a P2pConnectInfo and passes it to the session from f.t0(),
 * and separately keeps the application's node list current. connect does not touch the list, so a
 * caller adds the node with updateApp as a step of its own.
 */
package com.GalroTec.tools;

import android.text.TextUtils;

import com.GalroTec.activity.HsCamApplication;
import com.GalroTec.bean.HsCamPlayNode;
import com.Player.Source.TDevNodeInfor;
import com.Player.web.request.P2pConnectInfo;
import com.Player.web.websocket.f;

import java.util.List;

/**
 * Connects a camera's node through the shared session and puts it into the application's list.
 */
public class DeviceConnector
{
    /**
     * Registers the node's connect info under devId on the session; false when its connection
     * string can't be read or the session refuses it.
     */
    public static boolean connect(b.b.a.d nodeInfo, String devId)
    {
        // The node's connection mode is passed along with the string; a null result ends the
        // connect with false before the session is asked.
        TDevNodeInfor devNode = TDevNodeInfor.changeToTDevNodeInfor(nodeInfo.sConnParams, nodeInfo.iConnMode);
        if (devNode == null)
        {
            return false;
        }
        // With RunApp.camera's node, umid is UMID0001, user and password are the string's second
        // and third parts, and channel is 1; dev_id comes from the devId argument, not from the
        // node.
        P2pConnectInfo info = new P2pConnectInfo();
        info.umid = devNode.pDevId;
        info.user = devNode.pDevUser;
        info.passwd = devNode.pDevPwd;
        info.dev_name = nodeInfo.sNodeName;
        info.dev_id = devId;
        info.channel = devNode.iChNo;
        // Passes a one-element array and returns A's boolean as it is.
        return f.t0().A(new P2pConnectInfo[]{info});
    }

    /**
     * Puts the node into the application's list, in place of the entry with the same device id.
     */
    public static void updateApp(b.b.a.d nodeInfo, HsCamApplication app)
    {
        // The live list from the application, so set and add below change it for every reader.
        List<HsCamPlayNode> nodeList = app.getNodeList();
        for (int i = 0; i < nodeList.size(); i++)
        {
            // TextUtils.equals also matches two null ids. With entries dev1 and dev2, a dev2 node
            // replaces index 1, while a dev3 node is appended at index 2.
            if (TextUtils.equals(nodeList.get(i).node.sDevId, nodeInfo.sDevId))
            {
                nodeList.set(i, new HsCamPlayNode(nodeInfo));
                // Only the first match is replaced, and this method never adds a second entry for
                // an id already listed.
                return;
            }
        }
        nodeList.add(new HsCamPlayNode(nodeInfo));
    }
}
