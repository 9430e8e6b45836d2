package com.zalnedor.inditrack._HubTracking;

/** An entry of the hub's pick lists: its id and the name shown. */
public class FakeModel {
    public String id;
    public String name;
}
