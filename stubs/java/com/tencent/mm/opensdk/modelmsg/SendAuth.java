// Stand-in for the WeChat Open SDK sign-in request and answer (com.tencent.mm.opensdk.modelmsg.SendAuth).
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {

        public String scope;
        public String state;

        public Req() {
        }
    }

    public static class Resp extends BaseResp {

        /** The authorization code of the signed-in user. */
        public String code;
        public String state;
    }
}
