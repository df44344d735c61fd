// Stand-in for the RongCloud IM SDK 2.x customer-service visitor info (io.rong.imlib.model.CSCustomServiceInfo).
package io.rong.imlib.model;

/**
 * Keeps only the nickname, unlike the SDK builder's many visitor fields.
 */
public class CSCustomServiceInfo {

    private final String nickName;

    private CSCustomServiceInfo(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public static class Builder {
        private String nickName;

        public Builder() {
        }

        public Builder nickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo(nickName);
        }
    }
}
