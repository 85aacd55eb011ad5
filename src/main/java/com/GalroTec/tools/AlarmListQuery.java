/*
 * Fetches the alarm list through the object returned by f.t0(), turns each returned AlarmInfo into
 * an HsCamMessageInfo named after its matching device node, and stores the result in the
 * application and in a local XML file. queryAlarms shows a loading dialog and passes a Handler;
 * that Handler's handleMessage calls applyAlarms on status 200, then reports to the AlarmListener
 * and dismisses the dialog. applyAlarms requests image URLs through fetchFileUrls, copies a flag
 * over from the stored list and writes the list back. fetchFileUrls's own Handler fills in small
 * image URLs and then calls AlarmFilesCallback.onFilesReady.
 */
package com.GalroTec.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.GalroTec.activity.HsCamApplication;
import com.GalroTec.activity.callback.AlarmListener;
import com.GalroTec.bean.HsCamMessageInfo;
import com.GalroTec.bean.HsCamPlayNode;
import com.GalroTec.bean.ToastUtils;
import com.GalroTec.widget.component.LoadingDialog;
import com.Player.web.response.AlarmInfo;
import com.Player.web.response.CloudFiles;
import com.Player.web.response.ResponseBatchQueryFileUrl;
import com.Player.web.response.ResponseQueryAlarm;
import com.Player.web.websocket.f;
import com.hscam.android.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmListQuery
{
    HsCamApplication app;

    /**
     * Static, so every constructor call overwrites it for all instances; it holds the bare file
     * name until the first instance is built.
     */
    public static String alarmListPath = "AlarmList.xml";

    /**
     * A fresh list is created by each queryAlarms call, so a late image-URL response from an
     * earlier query updates the earlier list's messages, not the new ones.
     */
    private ArrayList<HsCamMessageInfo> alarms;

    AlarmListener listener;

    /**
     * Set to 1 when the response is null, has no header or has a status other than 200; passed as
     * the second argument of onResult.
     */
    int queryStatus = 0;

    LoadingDialog loadingDialog;

    Context context;

    AlarmFilesCallback callback;

    public AlarmListQuery(Context context, AlarmListener listener, AlarmFilesCallback callback)
    {
        this.app = (HsCamApplication) context.getApplicationContext();

        this.listener = listener;

        this.callback = callback;

        // For a package "x.y" this gives "//data//data//x.y//AlarmList.xml".
        alarmListPath = "//data//data//" + context.getPackageName() + "//AlarmList.xml";

        this.context = context;
    }

    @SuppressLint("HandlerLeak")
    public void queryAlarms()
    {
        // The dialog is dismissed only inside handleMessage, so it stays up until a response
        // message arrives.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

        alarms = new ArrayList<HsCamMessageInfo>();

        f.t0().T0(new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                ResponseQueryAlarm data = (ResponseQueryAlarm) msg.obj;

                // A null response or missing header counts as a failure, just like a status other
                // than 200.
                if (data != null && data.h != null)
                {
                    if(data.h.e == 200)
                    {
                        applyAlarms(data);
                    }
                    else {
                        queryStatus = 1;
                    }
                }
                else
                {
                    queryStatus = 1;
                }

                // The listener is notified on success and failure alike; a failure sets queryStatus.
                if (listener != null)
                {
                    listener.onResult(0, queryStatus);
                }

                loadingDialog.dismiss();
                super.handleMessage(msg);
            }
        });
    }

    /**
     * 批量获取文件下载链接
     */
    @SuppressLint("HandlerLeak")
    public void fetchFileUrls(List<String> file_ids , List<HsCamMessageInfo> infos)
    {
        // An empty id list skips the request, so onFilesReady is not called in that case.
        if(file_ids.size()>0) {
            f.t0().F(file_ids.toArray(new String[0]), 0, 1, "" , new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    ResponseBatchQueryFileUrl data = (ResponseBatchQueryFileUrl) msg.obj;

                    if(data!=null&&data.h!=null)
                    {
                        if(data.h.e == 200)
                        {
                            // 执行成功
                            for(CloudFiles file:data.b.file_list)
                            {
                                for(HsCamMessageInfo aMsg:infos)
                                {
                                    if(TextUtils.equals(aMsg.gethsf07link_img_id(), file.file_id))
                                    {
                                        aMsg.sethsf07alarm_small_image(file.url);
                                    }
                                }
                            }

                            // The callback runs only on status 200; other responses end without
                            // any notification.
                            if(callback!=null)
                            {
                                callback.onFilesReady();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Notified once fetchFileUrls has written image URLs into the message objects, so the receiver
     * can redraw them.
     */
    public interface AlarmFilesCallback
    {
        public void onFilesReady();
    }

    /**
     * A null alarms array leaves the list empty, yet the flag copy, the file write and the
     * empty-list toast still run.
     */
    void applyAlarms(ResponseQueryAlarm data) {
        alarms.clear();
        AlarmInfo[] aInfos = data.b.alarms;
        if (aInfos != null) {
            for (int i = 0; i < aInfos.length; i++) {
                HsCamMessageInfo aMsg = new HsCamMessageInfo(context, aInfos[i]);

                List<HsCamPlayNode> nodeList = app.getNodeList();

                // Alarms are added only inside this check, so with no node list none are kept.
                if (nodeList != null) {

                    // take the display name from the matching device node
                    for (int j = 0; j < nodeList.size(); j++) {
                        HsCamPlayNode node = nodeList.get(j);
                        // Nodes with an empty device id are skipped and the first match wins; with
                        // no match the message keeps the name its constructor gave it.
                        if (!TextUtils.isEmpty(node.node.sDevId))
                        {
                            if (node.node.sDevId.equals(aInfos[i].dev_id))
                            {
                                aMsg.sethsf07name(node.hsf07getName());
                                break;
                            }
                        }
                    }

                    aMsg.sethsf07link_img_id(aInfos[i].link_img_id);
                    alarms.add(aMsg);
                }
            }

            // Ids come from every AlarmInfo, not just the kept ones, and only with
            // file_source_type 1 and a non-empty link_img_id. For example, types 1, 0, 1 with ids
            // "a", "b", "" yield ["a"].
            if (alarms.size() > 0 && aInfos.length > 0) {
                List<String> file_ids =new ArrayList<>();
                for(AlarmInfo aInfo:aInfos)
                {
                    if(aInfo.file_source_type == 1 && !TextUtils.isEmpty(aInfo.link_img_id))
                    {
                        file_ids.add(aInfo.link_img_id);
                    }
                }
                fetchFileUrls( file_ids,alarms);
            }
        }

        List<HsCamMessageInfo> localAlarms = AlarmFileReader.read(alarmListPath);

        // carry the flag over from the locally stored alarm list
        for (int i = 0; i < localAlarms.size(); i++) {
            HsCamMessageInfo localAlarm = localAlarms.get(i);
            for (int j = 0; j < alarms.size(); j++)
            {
                HsCamMessageInfo aMsg = alarms.get(j);

                if (localAlarm.gethsf07alarmId().equals(aMsg.gethsf07alarmId()))
                {
                    aMsg.sethsf07(localAlarm.ishsf07());
                    break;
                }
            }
        }

        // Clears a failure left by an earlier query so this success is reported to the listener as
        // 0.
        if (queryStatus > 0) {
            queryStatus = 0;
        }

        // The file is overwritten with the current list, even when it is empty, so stored flags
        // for alarms no longer returned are lost.
        AlarmFileWriter.write(alarmListPath, alarms);

        // The application's list is replaced only when the new list is non-empty; otherwise it
        // keeps the previous list and a toast is shown.
        if (alarms.size() > 0) {
            app.setAlarmList(alarms);
        } else {
            ToastUtils.show(context, R.string.k4);
        }
    }
}
