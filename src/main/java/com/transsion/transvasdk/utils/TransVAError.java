/*
 * Defines the integer error codes the SDK reports, grouped into numeric bands: small values for
 * general, feature-session, network, websocket, recorder, echo-cancellation and codec errors, 1xx
 * for ASR, 2xx for NLU, 3xx for TTS, 4xx for VB and 5xx for VP. The class holds only constants, so
 * callers compare returned ints against these fields. Several names share one value: 19 is used by
 * ERR_INTERNET_CONNECTION_ERROR and by the ASR, VB and TTS connection and response errors, and 23
 * by two websocket states. The int alone therefore does not always tell which module raised an
 * error.
 */
package com.transsion.transvasdk.utils;

/**
 * error codes in SDK layer
 */
public class TransVAError {
    /**
     * Zero is the success value, and every other code in this class is nonzero, so a caller can
     * test result != ERR_NO_ERR.
     */
    public static final int ERR_NO_ERR = 0;                                          //没有错误
    public static final int ERR_NO_LANG = 1;                                         //设置语言信息错误
    public static final int ERR_NO_DEVICE_ID = 2;                                    //设置Device ID错误

    /**
     * Codes 3 and 4 cover the SDK lifecycle as a whole, separate from the per-feature codes that
     * follow.
     */
    public static final int ERR_INITIALIZE_FAILED = 3;                               //初始化失败
    public static final int ERR_DEINITIALIZE_FAILED = 4;                             //SDK销毁失败

    /**
     * Feature-session codes run from 5 to 18, with 27 further down, and cover listener, session,
     * permission, queue and thread state.
     */
    public static final int ERR_FEATURE_LISTENER_IS_NULL = 5;                        //语音识别监听对象为空
    public static final int ERR_FEATURE_IS_RUNNING = 6;                              //语音识别已经在运行
    public static final int ERR_FEATURE_CREATE_SESSION_FAILED = 7;                   //创建语音识别会话失败
    public static final int ERR_FEATURE_SESSION_IS_NULL = 8;                         //语音识别会话为空
    public static final int ERR_FEATURE_NO_PERMISSION_INTERNET = 9;                  //没有联网权限
    public static final int ERR_FEATURE_NO_PERMISSION_WRITE_EXTERNAL_STORAGE = 10;   //没有写文件权限
    public static final int ERR_FEATURE_DATA_IN_QUEUE_FAILED = 11;                   //录音语音数据入队列失败
    /**
     * Differs from ERR_FEATURE_DATA_IN_QUEUE_FAILED (11) only in severity, so a caller can drop a
     * chunk reported with 12 and keep the session, while 11 is a real failure.
     */
    public static final int ERR_FEATURE_DATA_IN_QUEUE_IGNORE = 12;                   //录音语音数据入队列失败，可忽略
    public static final int ERR_FEATURE_SESSION_TIMEOUT = 13;                        //语音识别会话超时
    public static final int ERR_FEATURE_THREAD_SESSION_STARTED = 14;                 //语音识别会话已经开始
    public static final int ERR_FEATURE_THREAD_SESSION_STOPPED = 15;                 //语音识别会话已经关闭
    public static final int ERR_FEATURE_THREAD_SESSION_DESTROYED = 16;               //语音识别会话已经销毁
    public static final int ERR_FEATURE_THREAD_IS_NULL = 17;                         //语音识别线程为空
    public static final int ERR_FEATURE_STATE_DUPLICATE = 18;                       //语音识别状态重复设置
    /**
     * Numbered 27 although it sits among the feature codes, because 19 to 26 are already taken by
     * the network, websocket, recorder and config codes.
     */
    public static final int ERR_FEATURE_SESSION_INVALID = 27;                        //语音识别会话过期/校验失败
    /**
     * 19 is the shared connection value: ERR_ASR_NO_CONNECTION, ERR_VB_CONNECTION_ERR,
     * ERR_TTS_NO_INTERNET_CONNECTION and ERR_TTS_INTERNET_RESPONSE_ERROR all equal it.
     */
    public static final int ERR_INTERNET_CONNECTION_ERROR = 19;                      //网络连接错误

    /* ASR*/
    public static final int ERR_VAD_INIT_ERROR = 108;                                //VAD初始化失败
    public static final int ERR_ASR_LISTENER_IS_NULL = 102;                          //语音识别监听对象为空
    public static final int ERR_ASR_NO_PERMISSION_RECORD_AUDIO = 107;                //没有录音权限
    public static final int ERR_ASR_MODEL_NOT_READY = 109;                           //模型不可用
    /**
     * Equal to ERR_INTERNET_CONNECTION_ERROR, so a Java switch cannot list both as case labels,
     * since duplicate constant labels do not compile.
     */
    public static final int ERR_ASR_NO_CONNECTION = 19;                              //没有联网
    public static final int ERR_ASR_IS_RUNNING = 103;                                //语音识别已经在运行
    public static final int ERR_ASR_START_RECORDER_FAILED = 106;                     //开启录音失败
    public static final int ERR_ASR_SESSION_IS_NULL = 104;                           //语音识别会话为空
    /**
     * Mirrors ERR_VB_UPSTREAM_STATE_CHANGE_ERR (401) in the VB band.
     */
    public static final int ERR_ASR_UPSTREAM_STATE_CHANGE_ERR = 105;                 //上行线程状态切换失败

    /* NLU*/
    public static final int ERR_NLU_LISTENER_IS_NULL = 202;                          //语义识别监听对象为空
    public static final int ERR_NLU_NO_CONNECTION = 201;                             //没有联网
    public static final int ERR_NLU_BUFFER_FULL = 203;                               //NLU识别缓存队列满了
    public static final int ERR_NLU_NOT_AVAILABLE = 204;                             //NLU识别状态不可用
    public static final int ERR_NLU_IS_RUNNING = 205;                                //NLU识别正在运行
    public static final int ERR_NLU_CREATE_SESSION_FAILED = 206;                     //NLU创建LUSession失败
    public static final int ERR_NLU_SESSION_IS_NULL = 207;                           //LUSession is null
    /**
     * Codes 208, 210 and 211 all report missing NLU text but are distinct values, so each must be
     * checked separately.
     */
    public static final int ERR_NLU_TXT_FROM_QUEUE_IS_NULL = 208;                    //NLU识别文本为空
    public static final int ERR_NLU_OFFLINE_PARSE_FAILED = 209;                      //NLU本地识别失败
    public static final int ERR_NLU_TEXT_FROM_QUEUE_IS_NULL = 210;                   //NLU识别文本为空
    public static final int ERR_NLU_QUERY_TEXT_IS_NULL = 211;                        //NLU识别文本为空

    /* VB*/
    public static final int ERR_VB_UPSTREAM_STATE_CHANGE_ERR = 401;
    public static final int ERR_VB_REMOTE_RETURN_ERR = 402;                          //远端返回错误
    public static final int ERR_VB_CONNECTION_ERR = 19;                              //建立链接失败
    public static final int ERR_VB_START_RECORDER_FAILED = 404;                      //开启录音失败
    public static final int ERR_VB_STOP_RECORDER_FAILED = 405;                       //停止录音线程失败
    /**
     * Raised when more than one feature is started at the same time.
     */
    public static final int ERR_VB_FEATURE_RUN_CONCURRENT = 406;                     //同时开启多个功能
    public static final int ERR_VB_SESSION_IS_NULL = 407;                            //Session为空
    public static final int ERR_VB_LISTENER_IS_NULL = 408;                           //监听对象为空
    public static final int ERR_VB_IN_NON_NLU_ONLY = 409;                            //非NLU only模式
    public static final int ERR_VB_FEATURE_STARTED = 410;                            //Feature已经开启

    /* TTS*/
    public static final int ERR_TTS_NO_INTERNET_CONNECTION = 19;                     //没有联网
    public static final int ERR_TTS_LISTENER_IS_NULL = 302;                          //tts listener is null
    public static final int ERR_TTS_SESSION_IS_NULL = 303;                           //tts session is null
    public static final int ERR_TTS_INPUT_TEXT_IS_NULL = 305;                        //tts input text is null
    /**
     * Empty input (316) is kept apart from null input (305), so a caller can tell "" from null.
     */
    public static final int ERR_TTS_INPUT_TEXT_IS_EMPTY = 316;                        //tts input text is empty
    /**
     * Reports a TTS session in a state that does not allow the requested call.
     */
    public static final int ERR_TTS_SESSION_STATE_ERR = 314;


    public static final int ERR_TTS_MODEL_NOT_READY = 313;                           //模型没有准备好
    public static final int ERR_TTS_PCM_IS_NULL = 315;                               //合成的语音数据为空
    /**
     * Raised when the input sentence is longer than TTS accepts.
     */
    public static final int ERR_TTS_INPUT_TEXT_LEN_EXCESSIVE = 306;                  //输入语句太长
    public static final int ERR_TTS_REMOTE_ERR_IN_TXT = 307;                         //远端报错
    public static final int ERR_TTS_REMOTE_TOKEN_ERR = 308;                          //远端鉴权错误
    public static final int ERR_TTS_REMOTE_SYSTEM_ERR = 309;                         //远端系统错误
    public static final int ERR_TTS_RESULT_PARSE_ERR = 310;                          //远端结果处理错误
    public static final int ERR_TTS_REMOTE_ERR_UNKNOWN = 311;                        //远端未知报错，结果为空
    public static final int ERR_TTS_THIRD_PARTY_ERR = 312;                           //三方TTS错误

    /**
     * Because this equals ERR_TTS_NO_INTERNET_CONNECTION, a failed HTTP response and a missing
     * connection look the same to the caller.
     */
    public static final int ERR_TTS_INTERNET_RESPONSE_ERROR = 19;                    //接收HTTP请求数据错误
    /**
     * The highest TTS code at 317, placed after ERR_TTS_INPUT_TEXT_IS_EMPTY (316).
     */
    public static final int ERR_TTS_REACHED_ERR_DUTY = 317;

    /* VP*/
    public static final int ERR_VP_LISTENER_IS_NULL = 501;                           //监听对象为空
    public static final int ERR_VP_SESSION_IS_NULL = 502;                            //Session为空
    public static final int ERR_VP_START_RECORDER_FAILED = 503;                      //开启录音失败

    /* WEB SOCKET*/
    public static final int ERR_WEB_SOCKET_CONNECTION_ERROR = 20;
    public static final int ERR_WEB_SOCKET_OPEN_FAILURE = 21;
    public static final int ERR_WEB_SOCKET_CONNECTION_FAILURE = 22;
    public static final int ERR_WEB_SOCKET_CONNECTION_CLOSED = 23;
    /**
     * Shares 23 with ERR_WEB_SOCKET_CONNECTION_CLOSED, so a closing and a closed socket report the
     * same int.
     */
    public static final int ERR_WEB_SOCKET_CONNECTION_CLOSING = 23;
    public static final int ERR_WEB_SOCKET_CONNECTION_TIMEOUT = 36;
    public static final int ERR_WEB_SOCKET_OPEN_FORBID = 35;
    public static final int ERR_WEB_SOCKET_STILL_PROCESSING = 37;

    /*RECORDER*/
    public static final int ERR_RECORDER_SEND_DATA_ERR = 24;
    public static final int ERR_RECORDER_RECORD_ERROR = 25;
    public static final int ERR_SET_CONFIG_ERROR = 26;


    /**
     * Echo-cancellation codes 28 and 29 split setup failures from per-frame processing failures.
     */
    public static final int ERR_AEC_INIT_ERROR = 28;
    public static final int ERR_AEC_PROCESS_ERROR = 29;

    /* HAUSA LOCAL*/
    public static final int ERR_HAUSA_LOCAL_UNSUPPORTED = 30;
    public static final int ERR_CODEX_INIT_FAILED = 31;
    public static final int ERR_CODEX_EXEC_FAILED = 32;

    /**
     * 33 and 34 report a call made before initialisation and a behaviour the SDK does not support.
     */
    public static final int ERR_DID_NOT_INIT = 33;
    public static final int ERR_BEHAVIOR_NOT_SUPPORT = 34;
}
