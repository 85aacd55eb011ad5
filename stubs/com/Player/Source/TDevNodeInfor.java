// Stand-in for the camera cloud SDK: a camera's connection string read.
package com.Player.Source;

public class TDevNodeInfor
{
    public String pDevId;

    public String pDevUser;

    public String pDevPwd;

    public int iChNo;

    /**
     * Reads "umid,user,password,channel"; null when the string is null or malformed.
     */
    public static TDevNodeInfor changeToTDevNodeInfor(String deviceId, int connMode)
    {
        String[] parts = deviceId == null ? new String[0] : deviceId.split(",", -1);
        if (parts.length != 4)
        {
            return null;
        }
        TDevNodeInfor info = new TDevNodeInfor();
        info.pDevId = parts[0];
        info.pDevUser = parts[1];
        info.pDevPwd = parts[2];
        try
        {
            info.iChNo = Integer.parseInt(parts[3].trim());
        }
        catch (NumberFormatException e)
        {
            return null;
        }
        return info;
    }
}
