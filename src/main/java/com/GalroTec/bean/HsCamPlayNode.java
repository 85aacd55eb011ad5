/*
 * Wraps a node for listing, reading its name and connection string straight from it.
 */
package com.GalroTec.bean;

/**
 * A camera's node as the app lists it.
 */
public class HsCamPlayNode
{
    /**
     * Held by reference, so later changes to the node's fields show through this wrapper.
     */
    public b.b.a.d node;

    public HsCamPlayNode(b.b.a.d node)
    {
        this.node = node;
    }

    public String hsf07getName()
    {
        return node.sNodeName;
    }

    /**
     * The node's connection string, as TDevNodeInfor.changeToTDevNodeInfor reads it.
     */
    public String hsf07getDeviceId()
    {
        return node.sConnParams;
    }
}
