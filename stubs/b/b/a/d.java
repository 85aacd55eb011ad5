// Stand-in for the camera cloud SDK: a camera's node in the app.
package b.b.a;

import java.io.Serializable;

public class d implements Serializable
{
    public int dwNodeId;

    public String sNodeName;

    /** The camera's id on the cloud. */
    public String sDevId;

    /** The connection string "umid,user,password,channel". */
    public String sConnParams;

    public int iConnMode;

    /** 1 armed, 0 not. */
    public int ucIfArming;
}
