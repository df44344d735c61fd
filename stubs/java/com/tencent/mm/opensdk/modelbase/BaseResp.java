// Stand-in for the WeChat Open SDK response base type (com.tencent.mm.opensdk.modelbase.BaseResp).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    /** 0: done; -2: the user cancelled. */
    public int errCode;
}
