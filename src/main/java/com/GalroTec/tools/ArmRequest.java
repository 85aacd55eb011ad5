/*
 * Sends an arm command for one device and reports the outcome to a caller's Handler. send builds a
 * P2pConnectInfo from the given node and passes it to A on the object returned by f.t0(). It then
 * calls z with first argument 1, the token, a fixed channel list and the device id. The response
 * Handler marks each matching node in the application's list as armed and sends what 0 on success
 * or 1 on failure to the caller's handler.
 */
package com.GalroTec.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.GalroTec.activity.HsCamApplication;
import com.GalroTec.bean.HsCamPlayNode;
import com.Player.Source.TDevNodeInfor;
import com.Player.web.request.P2pConnectInfo;
import com.Player.web.response.ResponseCommon;
import com.Player.web.websocket.f;

import java.util.List;

public class ArmRequest
{
    HsCamApplication app;

    String devId;

    Handler handler;

    String token;

    HsCamPlayNode node = null;

    public ArmRequest(Context context,String devId, String token,HsCamPlayNode node, Handler handler)
    {
        this.app = (HsCamApplication) context.getApplicationContext();
        this.devId = devId;
        this.handler = handler;
        this.token = token;
        this.node = node;
    }

    /**
     * Returns a P2pConnectInfo with default fields when node is null or its device id cannot be
     * converted; otherwise fills it from the converted TDevNodeInfor, with dev_id taken from
     * session.a0 given the node id, device id and channel number.
     */
    public P2pConnectInfo buildConnectInfo(f session, HsCamPlayNode node)
    {
        P2pConnectInfo info = new P2pConnectInfo();
        if (node != null)
        {
            TDevNodeInfor nodeInfo = TDevNodeInfor.changeToTDevNodeInfor(node.hsf07getDeviceId(), node.node.iConnMode);

            if (nodeInfo != null)
            {
                info.umid = nodeInfo.pDevId;
                info.user = nodeInfo.pDevUser;
                info.passwd = nodeInfo.pDevPwd;
                info.dev_name = node.hsf07getName();
                info.dev_id = session.a0(node.node.dwNodeId, nodeInfo.pDevId, nodeInfo.iChNo);
                info.channel = nodeInfo.iChNo;
            }
        }
        return info;
    }

    @SuppressLint("HandlerLeak")
    public void send()
    {
        // This fixed list has seventeen entries, unlike the five that DisarmRequest sends.
        int[] channels ={1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,17,30};

        String[] devIds = {devId};

        f wsSession = f.t0();
        P2pConnectInfo info = buildConnectInfo(wsSession, node);
        wsSession.A(new P2pConnectInfo[]{info});

        wsSession.z(1, token, channels, new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        ResponseCommon data = (ResponseCommon) msg.obj;
                        boolean isSuccess = false;

                        if (data != null)
                        {
                            // Success needs a non-null response with status 200; anything else
                            // goes to the failure branch.
                            isSuccess = (data.h.e == 200);
                        }

                        if (isSuccess)
                        {
                            List<HsCamPlayNode> nodeList = app.getNodeList();

                            // The list is read when the response arrives, and every node whose
                            // sDevId equals devId is flagged, not just the first.
                            for (int i = 0; i < nodeList.size(); i++)
                            {
                                HsCamPlayNode node = nodeList.get(i);

                                if (devId.equals(node.node.sDevId))
                                {
                                    node.node.ucIfArming = 1;
                                }
                            }

                            // The caller's handler sees only 0 or 1 and gets no response data.
                            handler.sendEmptyMessage(0);
                        }
                        else
                        {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }, devIds);
    }
}
