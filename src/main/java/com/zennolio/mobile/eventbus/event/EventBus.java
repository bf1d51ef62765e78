package com.zennolio.mobile.eventbus.event;

/**
 * 项目内的事件总线，交给 greenrobot EventBus 处理
 * (订阅方法名为 onEvent / onEventMainThread)
 */
public class EventBus {
    private static EventBus mInstance;
    private final de.greenrobot.event.EventBus mBus = de.greenrobot.event.EventBus.getDefault();

    public static EventBus getDefault() {
        if (mInstance == null) {
            synchronized (EventBus.class) {
                if (mInstance == null) {
                    mInstance = new EventBus();
                }
            }
        }
        return mInstance;
    }

    public void register(Object subscriber) {
        mBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        mBus.unregister(subscriber);
    }

    public void post(Object event) {
        mBus.post(event);
    }
}
