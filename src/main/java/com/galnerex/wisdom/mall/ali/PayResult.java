package com.galnerex.wisdom.mall.ali;

import java.util.Map;

/**
 * The result map of Alipay's payV2: resultStatus ("9000" is success) and result (the signed
 * answer to check). The map's third key, memo, is not read.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
