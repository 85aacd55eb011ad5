// Stand-in for the camera cloud SDK: one alarm as the cloud sends it.
package com.Player.web.response;

public class AlarmInfo
{
    public String id = "";

    public String dev_id = "";

    public String link_img_id = "";

    public int file_source_type;
}
