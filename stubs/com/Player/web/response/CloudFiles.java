// Stand-in for the camera cloud SDK: one stored file and its URL.
package com.Player.web.response;

public class CloudFiles
{
    public String file_id;

    public String url;
}
