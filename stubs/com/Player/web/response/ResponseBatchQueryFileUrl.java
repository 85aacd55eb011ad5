// Stand-in for the camera cloud SDK: the answer to a file URL query.
package com.Player.web.response;

public class ResponseBatchQueryFileUrl extends ResponseCommon
{
    public Body b = new Body();

    public static class Body
    {
        public CloudFiles[] file_list;
    }
}
