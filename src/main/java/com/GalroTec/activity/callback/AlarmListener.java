/*
 * Reports a result as a type and a status, both plain ints.
 */
package com.GalroTec.activity.callback;

public interface AlarmListener
{
    public void onResult(int type, int status);
}
