package com.zalnedor.inditrack._HubTracking.m_interface;

import com.zalnedor.inditrack._HubTracking.FakeModel;

/** Told which entry the user picked from a hub list; the code says which list (11: buses). */
public interface FakeSelection {
    void onFakeSelect(int code, FakeModel fakeModel);
}
