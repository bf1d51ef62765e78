// Stand-in for the Jolo Alipay wrapper over the Alipay SDK (outside code that no registry serves): its result callback.
package com.pelterel.joloalipay;

public interface JoloAliPayListener {
    void payNotify(boolean isSuccess);
}
