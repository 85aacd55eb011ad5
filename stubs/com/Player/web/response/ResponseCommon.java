// Stand-in for the camera cloud SDK: an answer and its code in h.e.
package com.Player.web.response;

public class ResponseCommon
{
    public Header h = new Header();

    public static class Header
    {
        /** The answer's code; 200 when done. */
        public int e;
    }
}
