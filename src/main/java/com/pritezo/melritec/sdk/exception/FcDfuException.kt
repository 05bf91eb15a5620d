/*
 * Models a DFU failure as an errorType category plus an errorCode read within that category, with
 * helpers that fix the type. Codes restart at 1 per category, so ERROR_CODE_BT_UNSUPPORTED and
 * ERROR_CODE_DFU_FILE_CREATE are both 1; compare type and code together.
 */
package com.pritezo.melritec.sdk.exception

//事件上报码分类
class FcDfuException(
    //错误类型 当前定义为ERROR_TYPE_* 常量值
    val errorType: Int,
    //细化的错误码 当前定义为ERROR_CODE_* 常量值
    val errorCode: Int,
    //错误信息内容
    val errorMessage: String? = null,
    cause: Throwable? = null
) : FcException(cause) {

    companion object {

        const val ERROR_TYPE_ENVIRONMENT = 1
        const val ERROR_CODE_BT_UNSUPPORTED = 1
        const val ERROR_CODE_BT_DISABLE = 2

        const val ERROR_TYPE_DFU_FILE = 2
        const val ERROR_CODE_DFU_FILE_CREATE = 1
        const val ERROR_CODE_DFU_FILE_DOWNLOAD = 2
        const val ERROR_CODE_DFU_FILE_NOT_EXIST = 3
        const val ERROR_CODE_DFU_FILE_CANNOT_READ = 4
        const val ERROR_CODE_DFU_FILE_FORMAT = 5

        const val ERROR_TYPE_DFU_MODE = 3
        const val ERROR_CODE_DFU_MODE_CMD_FAILED = 1
        const val ERROR_CODE_DFU_MODE_LOW_BATTERY = 2
        const val ERROR_CODE_DFU_MODE_ABORT = 3
        const val ERROR_CODE_DFU_MODE_UNSUPPORTED = 4

        const val ERROR_TYPE_DFU_DEVICE = 4
        const val ERROR_CODE_DFU_DEVICE_SCAN_FAILED = 1
        const val ERROR_CODE_DFU_DEVICE_NOT_FOUND = 2

        const val ERROR_TYPE_DFU_PROCESS = 5
        /**
         * Process codes count down from ERROR_CODE_UNKNOWN (Int.MAX_VALUE), e.g. ABORT is
         * Int.MAX_VALUE - 3 = 2147483644.
         */
        const val ERROR_CODE_DFU_PROCESS_STARTUP_FAILED = Int.MAX_VALUE - 2
        const val ERROR_CODE_DFU_PROCESS_SERVICE_NOT_READY = Int.MAX_VALUE - 1
        const val ERROR_CODE_DFU_PROCESS_ABORT = Int.MAX_VALUE - 3
        const val ERROR_CODE_UNKNOWN = Int.MAX_VALUE

        /**
         * Values 3 and 4 equal ERROR_CODE_DFU_FILE_NOT_EXIST and ERROR_CODE_DFU_FILE_CANNOT_READ,
         * so only errorType tells them apart.
         */
        const val ERROR_CODE_UNAVAILABLE_STORAGE = 3
        const val ERROR_CODE_INSUFFICIENT_STORAGE = 4

        fun newEnvironmentError(errorCode: Int): FcDfuException {
            return FcDfuException(ERROR_TYPE_ENVIRONMENT, errorCode)
        }

        /**
         * Defaults to ERROR_CODE_UNKNOWN; only the file and mode helpers take a cause, and no
         * helper sets errorMessage.
         */
        fun newFileError(errorCode: Int = ERROR_CODE_UNKNOWN, cause: Throwable? = null): FcDfuException {
            return FcDfuException(ERROR_TYPE_DFU_FILE, errorCode = errorCode, cause = cause)
        }

        fun newModeError(errorCode: Int = ERROR_CODE_UNKNOWN, cause: Throwable? = null): FcDfuException {
            return FcDfuException(ERROR_TYPE_DFU_MODE, errorCode = errorCode, cause = cause)
        }

        fun newProcessError(errorCode: Int = ERROR_CODE_UNKNOWN): FcDfuException {
            return FcDfuException(ERROR_TYPE_DFU_PROCESS, errorCode)
        }
    }

    /**
     * Omits the cause; errorMessage prints as "null" when not given.
     */
    override fun toString(): String {
        return "errorType:$errorType errorCode:$errorCode errorMessage:$errorMessage"
    }
}
