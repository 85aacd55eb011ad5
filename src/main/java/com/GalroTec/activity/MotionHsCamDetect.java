/*
 * Runs the camera screen: onCreate reads the node and token from the Intent, starts a connect
 * thread and wires the arm, disarm and alarm buttons to request objects built from them. Every
 * tool reports back through the one Handler, which redraws the state text, shows toasts, or on
 * what 2 starts the motion-detect thread. The worker field always holds the last thread started,
 * so a caller that joins it waits for the current step.
 */
package com.GalroTec.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.GalroTec.bean.HsCamMessageInfo;
import com.GalroTec.bean.HsCamPlayNode;
import com.GalroTec.bean.ToastUtils;
import com.GalroTec.tools.AlarmListQuery;
import com.GalroTec.tools.ArmRequest;
import com.GalroTec.tools.ConnectThread;
import com.GalroTec.tools.DisarmRequest;
import com.GalroTec.tools.MotionDetectThread;
import com.hscam.android.R;

/**
 * The camera screen: connects the node given in the Intent (extras "node" and "token"), then
 * starts its motion-detect step; its buttons arm and disarm the camera and list the cloud's
 * alarms. One Handler takes every tool's messages.
 */
public class MotionHsCamDetect extends Activity
{
    /**
     * Read from the Intent once; the Handler reads its ucIfArming, and every request and thread is
     * given this same object.
     */
    b.b.a.d node;

    /**
     * Shows either the arm state or the alarm list, whichever was written last.
     */
    TextView state;

    /** The thread started last, connect or motion detect. */
    Thread worker;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Runs on the main thread, since the Handler was made with no looper while the
            // Activity was being built there; whats other than 0, 1, 2, 3 and 8 are ignored.
            switch (msg.what)
            {
                case 0:
                case 8:
                    // Only 1 reads as armed; 0 or any other value shows disarmed, so a node that
                    // starts at 0 shows Disarmed after connecting.
                    state.setText(node.ucIfArming == 1 ? R.string.armed : R.string.disarmed);
                    break;
                case 1:
                    ToastUtils.show(MotionHsCamDetect.this, R.string.request_failed);
                    break;
                case 2:
                    // Putting the new thread in worker lets a caller that joins worker wait for
                    // motion detect too; the connect thread is dropped from the field.
                    worker = new MotionDetectThread(MotionHsCamDetect.this, handler);
                    worker.start();
                    break;
                case 3:
                    ToastUtils.show(MotionHsCamDetect.this, R.string.connect_failed);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.motion_detect);
        // Both extras must be present: a missing node leaves node null, and reading node.sDevId
        // when the connect thread is built throws.
        node = (b.b.a.d) getIntent().getSerializableExtra("node");
        String token = getIntent().getStringExtra("token");
        state = findViewById(R.id.state);

        // Each press builds a fresh request; HsCamPlayNode wraps this screen's node object itself,
        // not a copy, so a change made through it is what cases 0 and 8 then read.
        findViewById(R.id.arm).setOnClickListener(v ->
                new ArmRequest(this, node.sDevId, token, new HsCamPlayNode(node), handler).send());
        findViewById(R.id.disarm).setOnClickListener(v ->
                new DisarmRequest(this, node.sDevId, token, new HsCamPlayNode(node), handler).send());
        // The listener's type and status are not looked at: both the listener and the second
        // callback just redraw the application's alarm list.
        findViewById(R.id.alarms).setOnClickListener(v ->
                new AlarmListQuery(this, (type, status) -> showAlarms(), this::showAlarms).queryAlarms());

        // Connecting starts as soon as the screen is created; the buttons are wired first, so a
        // press can come before the connect thread reports.
        worker = new ConnectThread(this, node, node.sDevId, handler);
        worker.start();
    }

    /**
     * Shows the application's alarm list, an alarm a line: device name, alarm id, small image URL.
     */
    void showAlarms()
    {
        // Reads the list from the application on each call, so it shows whatever setAlarmList
        // stored last; an empty list clears the text.
        StringBuilder text = new StringBuilder();
        for (HsCamMessageInfo alarm : ((HsCamApplication) getApplication()).getAlarmList())
        {
            // An alarm named Garage with id a1 gives "Garage a1 ", then its small image URL and a
            // newline.
            text.append(alarm.gethsf07name()).append(' ').append(alarm.gethsf07alarmId()).append(' ')
                    .append(alarm.gethsf07alarm_small_image()).append('\n');
        }
        state.setText(text);
    }
}
