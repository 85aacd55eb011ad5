// Stand-in for the camera cloud SDK: the answer to an alarm query.
package com.Player.web.response;

public class ResponseQueryAlarm extends ResponseCommon
{
    public Body b = new Body();

    public static class Body
    {
        public AlarmInfo[] alarms;
    }
}
