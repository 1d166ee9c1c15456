// Stand-in for the breakpoints download library: a message posted on the org.greenrobot EventBus (type 7 = a download failed).
package com.androidkun.breakpoints.event;

public class EventMessage {
    private final int type;
    private final Object object;

    public EventMessage(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
