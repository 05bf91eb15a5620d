package com.obrevo.protocol;

public final class R {
    public static final class id {
        public static final int btn_FemalePhysiologicalCycle = 2131363458;
        public static final int btn_RaiseWristScreenOn = 2131363459;
        public static final int btn_WifiInfoAndsupport5GAndMac = 2131363460;
        public static final int btn_addContactor = 2131363461;
        public static final int btn_auto_group_net = 2131363462;
        public static final int btn_ble_connect_tv_phone = 2131363463;
        public static final int btn_bloodOxygenDetect = 2131363464;
        public static final int btn_bloodPressureDetect = 2131363465;
        public static final int btn_connect_classic_watch = 2131363466;
        public static final int btn_connect_tws = 2131363467;
        public static final int btn_connect_watch = 2131363468;
        public static final int btn_currentWifiInfo = 2131363469;
        public static final int btn_delContactor = 2131363470;
        public static final int btn_disconnectP2p = 2131363471;
        public static final int btn_feature = 2131363472;
        public static final int btn_findDevice = 2131363473;
        public static final int btn_frequency = 2131363474;
        public static final int btn_getBattery = 2131363475;
        public static final int btn_getBloodOxygen = 2131363476;
        public static final int btn_getBloodPressure = 2131363477;
        public static final int btn_getContactorInfo = 2131363478;
        public static final int btn_getContinueSendInfo = 2131363479;
        public static final int btn_getHeartRate = 2131363480;
        public static final int btn_getModel = 2131363481;
        public static final int btn_getPhoneClonerInfo = 2131363482;
        public static final int btn_getSettingData = 2131363483;
        public static final int btn_getSleep = 2131363484;
        public static final int btn_getSport = 2131363485;
        public static final int btn_getStep = 2131363486;
        public static final int btn_getVersion = 2131363487;
        public static final int btn_getWatchDesktopSettingFeature = 2131363488;
        public static final int btn_get_tws_serial_num = 2131363489;
        public static final int btn_heartRateDetect = 2131363490;
        public static final int btn_ipAddress = 2131363491;
        public static final int btn_isSupport5G = 2131363492;
        public static final int btn_macAddress = 2131363493;
        public static final int btn_p2pInfo = 2131363494;
        public static final int btn_restoreFactory = 2131363495;
        public static final int btn_sendLapKeyEvent = 2131363496;
        public static final int btn_sendLapMotionEvent = 2131363497;
        public static final int btn_sendLapTopAppInfo = 2131363498;
        public static final int btn_sendLapTopCastControlInfo = 2131363499;
        public static final int btn_sendLapTopTcpData = 2131363500;
        public static final int btn_sendLapTopThumbnail = 2131363501;
        public static final int btn_sendPhoneClonerInfo = 2131363502;
        public static final int btn_sendSppWatchAppInfo = 2131363503;
        public static final int btn_sendUdpDataToLapTop = 2131363504;
        public static final int btn_sendUdpDataToPhone = 2131363505;
        public static final int btn_setAlarmClock = 2131363506;
        public static final int btn_setAppRemindInfo = 2131363507;
        public static final int btn_setBackgroundPicture = 2131363508;
        public static final int btn_setDoNotDisturb = 2131363509;
        public static final int btn_setDrinkRemind = 2131363510;
        public static final int btn_setFileTransport = 2131363511;
        public static final int btn_setGestureSwitch = 2131363512;
        public static final int btn_setLanguage = 2131363513;
        public static final int btn_setLapTopScreenOn = 2131363514;
        public static final int btn_setMeteorology = 2131363515;
        public static final int btn_setRemindMode = 2131363516;
        public static final int btn_setScreenOn = 2131363517;
        public static final int btn_setSedentaryRemind = 2131363518;
        public static final int btn_setSportTarget = 2131363519;
        public static final int btn_setSppWatchScreenOn = 2131363520;
        public static final int btn_setTime = 2131363521;
        public static final int btn_setUnit = 2131363522;
        public static final int btn_setUserInfo = 2131363523;
        public static final int btn_setWatchDeskTop = 2131363524;
        public static final int btn_setWeather = 2131363525;
        public static final int btn_ssidInfo = 2131363526;
        public static final int btn_start_advertise = 2131363527;
        public static final int btn_start_classic_discovery = 2131363528;
        public static final int btn_start_discoverable = 2131363529;
        public static final int btn_start_p2pInfo_adv = 2131363530;
        public static final int btn_start_phoneCloneInfo_adv = 2131363531;
        public static final int btn_start_scan_ble_tv = 2131363532;
        public static final int btn_start_scan_ble_watch = 2131363533;
        public static final int btn_start_scan_p2pInfo_adv = 2131363534;
        public static final int btn_start_scan_phone = 2131363535;
        public static final int btn_start_scan_phoneCloneInfo_adv = 2131363536;
        public static final int btn_stop_advertise = 2131363537;
        public static final int btn_stop_classic_discovery = 2131363538;
        public static final int btn_stop_discoverable = 2131363539;
        public static final int btn_stop_p2pInfo_adv = 2131363540;
        public static final int btn_stop_phoneCloneInfo_adv = 2131363541;
        public static final int btn_stop_scan_p2pInfo_adv = 2131363542;
        public static final int btn_stop_scan_phoneCloneInfo_adv = 2131363543;
        public static final int btn_support5GAndMac = 2131363544;
        public static final int btn_theFollowingWifiConnectType = 2131363545;
        public static final int btn_tv_phone_disconnect = 2131363546;
        public static final int btn_tv_phone_stop_scan = 2131363547;
        public static final int btn_tws_readButtons = 2131363548;
        public static final int btn_tws_readFwVersion = 2131363549;
        public static final int btn_tws_readHwVersion = 2131363550;
        public static final int btn_tws_server_report_random_battery = 2131363551;
        public static final int btn_tws_set_button_function = 2131363552;
        public static final int btn_tws_set_inear_outear_policy = 2131363553;
        public static final int btn_tws_start_discoverable = 2131363554;
        public static final int btn_wifi_scan = 2131363555;
        public static final int imageViewTest = 2131363556;
        public static final int textView = 2131363558;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131558404;

        private layout() {
        }
    }
}
