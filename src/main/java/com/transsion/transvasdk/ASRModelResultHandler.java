package com.transsion.transvasdk;

/**
 * @brief 标准性结果数据推送接口。
 *
 */
public interface ASRModelResultHandler {
    /**
     * @brief 错误通知回调。
     * @param message  错误码
     */
    void onAsrError(int message);

    /**
     * @brief 结果回调。
     * @param data   ASR 识别结果
     * @param type   ASR 识别结果类型
     */
    void onAsrData(String data, int type);
}
