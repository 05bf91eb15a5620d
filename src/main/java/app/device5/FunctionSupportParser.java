/*
 * Parses device function-support packets of at least 20 bytes into one shared
 * FunctionDeviceSupportData. Byte 19 picks the packet kind, 1 to 4, and each kind sets its own
 * group of flags and values. A kind-1 packet starts a fresh record, while kinds 2 to 4 add to
 * whatever record already exists, creating an empty one if there is none. a(byte[], IListener)
 * stores the cast listener and calls handler. After every packet, including short or unrecognised
 * ones, handler passes a kind-29 DeviceCallbackRunnable to a and saves the whole accumulated
 * record through VpSpSaveUtil.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.Locale;

/**
 * 设备功能支持响应解析器
 *
 * 按 byte[19] 区分四类功能包，解析结果累积到同一个
 * FunctionDeviceSupportData 中；每包解析后回调并保存。
 */
public final class FunctionSupportParser extends com.evmero.protocol.a_2
{
    /** 功能支持数据，包序号为 1 时重置 */
    public FunctionDeviceSupportData         supportData;

    /** 功能支持数据监听器 */
    public IDeviceFuctionDataListener listener;

    //
    // ---- 分发 ----
    //

    @Override
    public final void a( byte[] param , IListener listener )
    {
        // The cast happens before any parsing, so a listener of another type throws
        // ClassCastException and handler is never reached.
        this.listener = (IDeviceFuctionDataListener) listener;
        handler( param );
    }

    @Override
    public final void handler( byte[] param )
    {
        // A kind-1 packet drops the record built from the previous packets instead of merging new
        // flags into it, so stale values from an earlier set cannot survive.
        if( param.length >= 20 && param[19] == 1 ) {
            supportData = null;
        }
        // A kind 2, 3 or 4 packet that arrives with no record yet gets a new one, so its values
        // land in a record where no kind-1 flags have been set.
        if( supportData == null ) {
            supportData = new FunctionDeviceSupportData();
        }

        //整包至少20位
        if( param.length >= 20 ) {
            // Only packets of 20 or more bytes get here. Shorter ones skip parsing and go straight
            // to the callback and save at the end, with the record unchanged or newly created.
            byte flag = param[19];
            switch( flag ) {
                case 1:
                	// The total message length comes from index 9 of the int array returned by
                	// VpBleByteUtil.byte2HexToIntArr, while the other kind-1 fields below are read
                	// as signed bytes straight from param. Because kind 1 always starts a fresh
                	// record, a zero length leaves the record's default.
                	int[] data = VpBleByteUtil.byte2HexToIntArr( param );
                    //所有消息数据包长度
                    int BLE_APP_ALLMSG_LENGTH = data[9];
                    
                    //血压
                    byte BLE_BLOOD_CALIBRATION = param[1];
                    //饮水
                    byte BLE_APP_DRINK_DRINK_FUNCTION = param[2];
                    //久坐提醒设置
                    byte BLE_APP_LONGSEAT_FUNCTION = param[3];
                    //WECHAT///
                    byte BLE_WECHAT_SPORT_FUNCTION = param[5];
                    //CAMERA///
                    byte BLE_CAMERA_FUNCTION = param[6];
                    //Fatigue
                    byte BLE_FATIGUE_DETECTION_FUNCTION = param[7];
                    //blood Spo2H//1:SPO2H,2:带微调
                    byte BLE_BLOOD_SPO2_FUNCTION = param[8];

                    //-------------------------------------------心率检测
                    byte BLE_ALARM_FUNCTION = param[18];
                    // Byte 18 works the opposite way to the other flags: 1 means heart detection
                    // is unsupported, and any other value, including 0, means it is supported.
                    if(BLE_ALARM_FUNCTION==1){
                    	supportData.setHeartDetect(EFunctionStatus.UNSUPPORT);
                    }else{
                    	supportData.setHeartDetect(EFunctionStatus.SUPPORT);
                    }
                    //-------------------------------------------消息长度
                    if(BLE_APP_ALLMSG_LENGTH!=0){
                        supportData.setAllMsgLength(BLE_APP_ALLMSG_LENGTH);
                    }
                    //-------------------------------------------血压定标
                    if(BLE_BLOOD_CALIBRATION == 1){
                        // Blood pressure, drink, long seat, heart-rate warning, WeChat sport,
                        // fatigue, night turn, screen light, new calculation and angio all follow
                        // one rule: exactly 1 gives SUPPORT, and every other value, including 2,
                        // gives UNSUPPORT.
                        supportData.setBp(EFunctionStatus.SUPPORT);
                    }else{
                        supportData.setBp(EFunctionStatus.UNSUPPORT);
                    }
                    //-------------------------------------------饮水
                    if(BLE_APP_DRINK_DRINK_FUNCTION == 1){
                        supportData.setDrink(EFunctionStatus.SUPPORT);
                    }else{
                        supportData.setDrink(EFunctionStatus.UNSUPPORT);
                    }
                    //-------------------------------------------久坐提醒
                    if(BLE_APP_LONGSEAT_FUNCTION == 1){
                        supportData.setLongseat(EFunctionStatus.SUPPORT);
                    }else{
                        supportData.setLongseat(EFunctionStatus.UNSUPPORT);
                    }
                    //-------------------------------------------心率报警上下限
                    byte BLE_APP_RATE_WARING_FUNCTION = param[10];//心率报警上下限
                    if(BLE_APP_RATE_WARING_FUNCTION == 1){
                        supportData.setHeartWaring(EFunctionStatus.SUPPORT);
                    }else{
                        supportData.setHeartWaring(EFunctionStatus.UNSUPPORT);
                    }
                    //-------------------------------------------微信运动
                    if(BLE_WECHAT_SPORT_FUNCTION==1){
                        supportData.setWeChatSport(EFunctionStatus.SUPPORT);
                    }else{
                        supportData.setWeChatSport(EFunctionStatus.UNSUPPORT);
                    }
                    //-------------------------------------------遥控拍照
                    if(BLE_CAMERA_FUNCTION==1||BLE_CAMERA_FUNCTION==2){
                        // Camera is the one kind-1 flag besides SpO2 and women that accepts two
                        // values: 1 or 2 both give SUPPORT.
                        supportData.setCamera(EFunctionStatus.SUPPORT);
                    }else{
                        supportData.setCamera(EFunctionStatus.UNSUPPORT);
                    }
                    //-------------------------------------------疲劳检测
                    if(BLE_FATIGUE_DETECTION_FUNCTION==1){
                        supportData.setFatigue(EFunctionStatus.SUPPORT);
                    }else{
                        supportData.setFatigue(EFunctionStatus.UNSUPPORT);
                    }
                    //-------------------------------------------Blood Spo2H
                    if(BLE_BLOOD_SPO2_FUNCTION ==1||
                            BLE_BLOOD_SPO2_FUNCTION ==2||
                            BLE_BLOOD_SPO2_FUNCTION ==3||
                            BLE_BLOOD_SPO2_FUNCTION ==4||
                            BLE_BLOOD_SPO2_FUNCTION ==5||
                            BLE_BLOOD_SPO2_FUNCTION ==(byte)0xfd||
                            BLE_BLOOD_SPO2_FUNCTION ==(byte)0xfe||
                            BLE_BLOOD_SPO2_FUNCTION ==(byte)0xe0){
                        // Eight values of byte 8 count as SpO2 support. For example, 3 gives SpO2
                        // SUPPORT with the adjuster UNSUPPORT, 2 gives both SUPPORT, and 4 also
                        // enables breath break.
                        supportData.setSpo2H(EFunctionStatus.SUPPORT);
                        if(4==BLE_BLOOD_SPO2_FUNCTION){
                        	// Breath break is only ever set to SUPPORT, never cleared, so for any
                        	// other byte-8 value it keeps the default of the fresh record.
                        	supportData.setSpo2HBreathBreak(EFunctionStatus.SUPPORT);
                        }
                        
                        // The adjuster is supported for 2, 5, 0xfd and 0xfe, and explicitly
                        // unsupported for the other four supported values, 1, 3, 4 and 0xe0.
                        if(BLE_BLOOD_SPO2_FUNCTION ==2||
                                BLE_BLOOD_SPO2_FUNCTION ==(byte)0xfe||
                                BLE_BLOOD_SPO2_FUNCTION ==5||
                                BLE_BLOOD_SPO2_FUNCTION ==(byte)0xfd){
                            supportData.setSpo2HAdjuster(EFunctionStatus.SUPPORT);
                        }else{
                            supportData.setSpo2HAdjuster(EFunctionStatus.UNSUPPORT);
                        }
                        boolean isGpcSupport = BLE_BLOOD_SPO2_FUNCTION ==(byte)0xfe||BLE_BLOOD_SPO2_FUNCTION ==(byte)0xfd;
                        if(isGpcSupport){
                            // The saved low-remain setting is false for 0xfd and 0xfe and true for
                            // the other supported values. For example, byte 8 equal to 1 saves
                            // true.
                            VpSpSaveUtil.getVpSpVariInstance(a_5).saveSPOH2LowRemain(false);
                        }else{
                            VpSpSaveUtil.getVpSpVariInstance(a_5).saveSPOH2LowRemain(true);
                        }

                    }else{
                        // An unsupported SpO2 byte saves false, the same as 0xfd or 0xfe, and
                        // clears both the SpO2 and the adjuster flags. Breath break is left
                        // untouched.
                        VpSpSaveUtil.getVpSpVariInstance(a_5).saveSPOH2LowRemain(false);
                        supportData.setSpo2H(EFunctionStatus.UNSUPPORT);
                        supportData.setSpo2HAdjuster(EFunctionStatus.UNSUPPORT);
                    }
                    //-------------------------------------------夜晚翻腕
                    byte BLE_NIGHT_TURN_ARM_FUNCTION = param[11];
                    if(BLE_NIGHT_TURN_ARM_FUNCTION==1){
                        supportData.setNightTurnSetting(EFunctionStatus.SUPPORT);
                    }else{
                        supportData.setNightTurnSetting(EFunctionStatus.UNSUPPORT);
                    }
                    //-------------------------------------------1 女性月经
                    byte BLE_WOMEN_TABLE_FUNCTION = param[12];
                    // The language is read when the packet is parsed, so the saved record reflects
                    // the default locale at that moment and is not updated if the locale changes
                    // later.
                    Locale locale = Locale.getDefault();
                    String language = locale.getLanguage();
                    // For byte 12, 1 or 3 always gives SUPPORT, and 0 or any unlisted value gives
                    // UNSUPPORT. Only 2 depends on the language: "zh" or "en" gives SUPPORT, and
                    // any other language, such as "fr", gives UNSUPPORT.
                    if(BLE_WOMEN_TABLE_FUNCTION==0){
                        supportData.setWomen(EFunctionStatus.UNSUPPORT);
                    }else if(BLE_WOMEN_TABLE_FUNCTION==1||
                            BLE_WOMEN_TABLE_FUNCTION==3){
                        supportData.setWomen(EFunctionStatus.SUPPORT);
                    }else if(BLE_WOMEN_TABLE_FUNCTION==2){
                        if(language.equals("zh")||language.equals("en")){
                            supportData.setWomen(EFunctionStatus.SUPPORT);
                        }else{
                            supportData.setWomen(EFunctionStatus.UNSUPPORT);
                        }
                    }else{
                        supportData.setWomen(EFunctionStatus.UNSUPPORT);
                    }

                    //-----------------------------------------亮屏
                    byte BLE_SCREEN_LIGHT_FUNCTION = param[13];
                    if(BLE_SCREEN_LIGHT_FUNCTION==1) {
                        supportData.setScreenLight(EFunctionStatus.SUPPORT);
                    }else {
                        supportData.setScreenLight(EFunctionStatus.UNSUPPORT);
                    }
                    //-----------------------------------------新计算方式
                    byte BLE_NEW_CALC_FUNCTION = param[15];
                    if(BLE_NEW_CALC_FUNCTION==1){
                        supportData.setNewCalcSport(EFunctionStatus.SUPPORT);
                    }else{
                        supportData.setNewCalcSport(EFunctionStatus.UNSUPPORT);
                    }
                    //--------------------------------------------angio
                    byte BLE_ANGIO_FUNCTION = param[16];
                    if(BLE_ANGIO_FUNCTION==1){
                        supportData.setAngioAdjuster(EFunctionStatus.SUPPORT);
                    }else{
                        supportData.setAngioAdjuster(EFunctionStatus.UNSUPPORT);
                    }
                    //-----------------------------------------闹钟类型
                    byte BLE_ALARM_CLOCK_TYPE = param[17];
                    // Byte 17 sets two flags at once. 0 or -2 (0xfe) clears both, 5 or 6 sets
                    // both, and any other value, for example 1, sets alarm2 support without
                    // text-alarm support.
                    if(BLE_ALARM_CLOCK_TYPE == 0||BLE_ALARM_CLOCK_TYPE == -2){
                        supportData.setTextAlarm(EFunctionStatus.UNSUPPORT);
                        supportData.setAlarm2(EFunctionStatus.UNSUPPORT);
                    }else if(BLE_ALARM_CLOCK_TYPE == 5||BLE_ALARM_CLOCK_TYPE == 0x06){
                        supportData.setTextAlarm(EFunctionStatus.SUPPORT);
                        supportData.setAlarm2(EFunctionStatus.SUPPORT);
                    }else{
                    	supportData.setTextAlarm(EFunctionStatus.UNSUPPORT);
                    	supportData.setAlarm2(EFunctionStatus.SUPPORT);
                    }
                    break;
                case 2:
                    // Kind 2 reads its on/off bytes as signed values from param. Numeric values
                    // such as the protocol version, contact length, watch day, screen style,
                    // weather style and sport model day come from the int array instead.
                    byte[] BLE_APP_LOSE_PASSWORD_FUNCTION = param;
                    int[] byteArrayFun = VpBleByteUtil.byte2HexToIntArr( BLE_APP_LOSE_PASSWORD_FUNCTION );
                    int BLE_APP_LOSE_PASSWORD_FUNCTION_SUPPORT = param[1];
                    int BLE_APP_CALL_NUMBER_FUNCTION = param[2];
                    int BLE_APP_HID_FUNCTION = param[4];

                    int BLE_APP_SPORT_FUNCTION = param[5];
                    int BLE_APP_SPORT_COUNT_DAY_FUNCTION = param[6];
                    int BLE_APP_HEART_FUNCTION = param[7];
                    int BLE_APP_HRV_FUNCTION = param[8];
                    int BLE_APP_WEATHER_FUNCTION = param[9];

                    int BLE_APP_DIAL_CHANGE_FUNCTION = param[12];
                    int BLE_APP_SLEEP_TYPE_FUNCTION = param[13];
                    int BLE_APP_ECG_FUNCTION = param[15];
                    int BLE_APP_MULTSPORT_FUNCTION = param[16];
                    int BLE_APP_LOWPOWER_FUNCTION = param[17];

                    //当前版本支持的协议数据
                    int PROTOCOL_VERSION = byteArrayFun[10];

                    // The protocol version and contact length are overwritten by every kind-2
                    // packet. Most values below are also set unconditionally.
                    this.supportData.setOriginProtcolVersion(PROTOCOL_VERSION);

                    //通讯录总长度
                    int contactLen = byteArrayFun[3];
                    this.supportData.setContactMsgLength(contactLen);

                    //------------------------------------------------0 倒计时
                    if(BLE_APP_LOSE_PASSWORD_FUNCTION_SUPPORT==1){
                        this.supportData.setCountDown(EFunctionStatus.SUPPORT);
                    }else{
                        this.supportData.setCountDown(EFunctionStatus.UNSUPPORT);
                    }

                    //------------------------------------------------1 watch day
                    if(BLE_APP_CALL_NUMBER_FUNCTION!=0){
                        // Watch day is taken from index 2 only when byte 2 is non-zero. A zero
                        // keeps whatever value the record already held, because kind 2 never
                        // resets the record.
                        int watchDay = byteArrayFun[2];
                        this.supportData.setWathcDay(watchDay);
                    }
                    //----------------------------------------------hid class
                    if(BLE_APP_HID_FUNCTION == 0){
                        this.supportData.setHidFuction(EFunctionStatus.UNSUPPORT);
                    }else{
                        this.supportData.setHidFuction(EFunctionStatus.SUPPORT);
                    }
                    //----------------------------------------------屏幕样式
                    int screentpye = byteArrayFun[6];
                    // The raw screen style is kept as a number. Any style below 2 means the style
                    // function is unsupported, so style 1 gives UNSUPPORT and style 3 gives
                    // SUPPORT.
                    this.supportData.setScreenstyle(screentpye);
                    if(screentpye<2){
                    	this.supportData.setScreenStyleFunction(EFunctionStatus.UNSUPPORT);
                    }else{
                    	this.supportData.setScreenStyleFunction(EFunctionStatus.SUPPORT);
                    }
                    //----------------------------------------------5 beath
                    if(BLE_APP_HEART_FUNCTION == 0){
                        this.supportData.setBeathFunction(EFunctionStatus.UNSUPPORT);
                    }else{
                        this.supportData.setBeathFunction(EFunctionStatus.SUPPORT);
                    }
                    //--------------------------------------------6 天气类型
                    int weatherSet = byteArrayFun[9];
                    // The weather style number is always stored. The weather flag changes only for
                    // 0 (UNSUPPORT) or 1 to 3 (SUPPORT), so a value such as 4 leaves the earlier
                    // flag as it was.
                    this.supportData.setWeatherStyle(weatherSet);
                    if(BLE_APP_WEATHER_FUNCTION ==0){
                        this.supportData.setWeatherFunction(EFunctionStatus.UNSUPPORT);
                    }else if(BLE_APP_WEATHER_FUNCTION == 1||
                            BLE_APP_WEATHER_FUNCTION == 3||
                            BLE_APP_WEATHER_FUNCTION == 2){
                        this.supportData.setWeatherFunction(EFunctionStatus.SUPPORT);
                    }

                    //--------------------------------------------7 hrv
                    if(BLE_APP_HRV_FUNCTION == 0){
                        // HRV works the same way: only 0 or 1 change the flag, and any other byte
                        // leaves it untouched.
                        this.supportData.setHrvFunction(EFunctionStatus.UNSUPPORT);
                    }else if(BLE_APP_HRV_FUNCTION == 1){
                        this.supportData.setHrvFunction(EFunctionStatus.SUPPORT);
                    }

                    //--------------------------------------------8 运动模式
                    if(BLE_APP_SPORT_FUNCTION == 0){
                        this.supportData.setSportModel(EFunctionStatus.UNSUPPORT);
                    }else{
                        this.supportData.setSportModel(EFunctionStatus.SUPPORT);
                        // The per-day sport model value is stored only when the sport model is
                        // supported. A zero byte 5 leaves any earlier day value in place.
                        this.supportData.setSportmodelday(byteArrayFun[5]);
                    }
                    //---------------------------------------------9屏幕亮屏时间函数
                    if(BLE_APP_DIAL_CHANGE_FUNCTION == 0){
                        this.supportData.setScreenLightTime(EFunctionStatus.UNSUPPORT);
                    }else{
                        this.supportData.setScreenLightTime(EFunctionStatus.SUPPORT);
                    }
                    //---------------------------------------------10 ECG
                    if(BLE_APP_ECG_FUNCTION == 0){
                        this.supportData.setEcg(EFunctionStatus.UNSUPPORT);
                    }else{
                            this.supportData.setEcg(EFunctionStatus.SUPPORT);
                    }
                    
                    // The raw ECG byte is stored as the ECG type whatever its value, while the ECG
                    // flag only distinguishes zero from non-zero.
                    this.supportData.setEcgType(BLE_APP_ECG_FUNCTION);

                    //---------------------------------------------11精准睡眠判定
                    this.supportData.setSleepTag(BLE_APP_SLEEP_TYPE_FUNCTION);
                    // In the same way, the raw sleep byte is kept as the sleep tag, and precision
                    // sleep is supported for any non-zero value.
                    if(BLE_APP_SLEEP_TYPE_FUNCTION == 0){
                        this.supportData.setPrecisionSleep(EFunctionStatus.UNSUPPORT);
                    }else{
                        this.supportData.setPrecisionSleep(EFunctionStatus.SUPPORT);
                    }
                    //----------------------------------------------12组合运动
                    if(BLE_APP_MULTSPORT_FUNCTION == 0){
                        this.supportData.setMultSportModel(EFunctionStatus.UNSUPPORT);
                    }else{
                        this.supportData.setMultSportModel(EFunctionStatus.SUPPORT);
                    }
                  //----------------------------------------------13lowpower
                    if(BLE_APP_LOWPOWER_FUNCTION==0){
                        this.supportData.setLowPower(EFunctionStatus.UNSUPPORT);
                    }else{
                        this.supportData.setLowPower(EFunctionStatus.SUPPORT);
                    }
                    break;
                case 3:
                    // Kind 3 reads every field from the int array, except the watch-face counts,
                    // which split the signed byte 2 of param.
                    int[] featureByteArrayFun2 = VpBleByteUtil.byte2HexToIntArr( param );
                    //------------------------------------------------0 data trans function
                    int bigData1 = featureByteArrayFun2[1];
                    this.supportData.setBigDataTranType( bigData1 );
                    //------------------------------------------------1 表盘数量
                    byte callNumber = param[2];

                    // The 0x0f mask after the shift keeps the high count in 0 to 15 even when the
                    // byte is negative. For example, 0x35 gives 3 server faces and 5 custom faces,
                    // and 0xA2 gives 10 and 2.
                    this.supportData.setWatchUiServerCount( ( callNumber >> 4 ) & 0x0f );
                    this.supportData.setWatchUiCoustomCount( ( callNumber & 0x0f ) );
                    //-------------------------------------------------2 通讯录
                    int contactFunction = featureByteArrayFun2[4];
                    // The raw contact value is stored as the contact type, and the function flag
                    // only tests it against zero.
                    this.supportData.setContactType( contactFunction );
                    if( contactFunction == 0 ) {
                        this.supportData.setContactFunction( EFunctionStatus.UNSUPPORT );
                    } else {
                        this.supportData.setContactFunction( EFunctionStatus.SUPPORT );
                    }
                    //------------------------------------------------3 音乐风格
                    int musicStyle = featureByteArrayFun2[6];
                    this.supportData.setMusicStyle( musicStyle );
                    //------------------------------------------------4 温度类型
                    int temType = featureByteArrayFun2[7];
                    this.supportData.setTemptureType( temType );

                    int findSet = featureByteArrayFun2[8];
                    //------------------------------------------------手机查找设备
                    if( findSet == 0 ) {
                        this.supportData.setFindDeviceByPhone( EFunctionStatus.UNSUPPORT );
                    } else {
                        this.supportData.setFindDeviceByPhone( EFunctionStatus.SUPPORT );
                    }
                    //------------------------------------------------AGPS
                    int AGpS = featureByteArrayFun2[9];

                    // AGPS is only ever set to SUPPORT, never cleared, so a zero byte leaves the
                    // record's earlier or default value.
                    if( AGpS != 0 ) {
                        this.supportData.setAgps( EFunctionStatus.SUPPORT );
                    }

                    //------------------------------------------------cpu type
                    int cpuType = featureByteArrayFun2[16];
                    this.supportData.setCpuType( cpuType );
                    // Multiple adjusting is reset first on every kind-3 packet, so only a
                    // blood-glucose value of 4 below turns it on.
                    this.supportData.setBloodGlucoseMultipleAdjusting( EFunctionStatus.UNSUPPORT );
                    //------------------------------------------------血糖功能
                    int bloodGlucoseFun = featureByteArrayFun2[15];
                    // For byte 15: 0 gives neither flag, 1 gives glucose only, 2 gives both, 3
                    // gives adjusting only, and 4 gives glucose plus multiple adjusting. Values
                    // above 4 leave the glucose and adjusting flags unchanged.
                    if( bloodGlucoseFun == 0 ) {//不支持
                        this.supportData.setBloodGlucose( EFunctionStatus.UNSUPPORT );
                        this.supportData.setBloodGlucoseAdjusting( EFunctionStatus.UNSUPPORT );
                    } else if( bloodGlucoseFun == 1 ) {
                        this.supportData.setBloodGlucose( EFunctionStatus.SUPPORT );
                        this.supportData.setBloodGlucoseAdjusting( EFunctionStatus.UNSUPPORT );
                    } else if( bloodGlucoseFun == 2 ) {
                        this.supportData.setBloodGlucose( EFunctionStatus.SUPPORT );
                        this.supportData.setBloodGlucoseAdjusting( EFunctionStatus.SUPPORT );
                    } else if( bloodGlucoseFun == 3 ) {
                        this.supportData.setBloodGlucose( EFunctionStatus.UNSUPPORT );
                        this.supportData.setBloodGlucoseAdjusting( EFunctionStatus.SUPPORT );
                    } else if( bloodGlucoseFun == 4 ) {
                        this.supportData.setBloodGlucose( EFunctionStatus.SUPPORT );
                        this.supportData.setBloodGlucoseAdjusting( EFunctionStatus.UNSUPPORT );
                        this.supportData.setBloodGlucoseMultipleAdjusting( EFunctionStatus.SUPPORT );
                    }
                    break;
                    case 4:
                    	// Kind 4 clears both component flags first, so each flag ends up SUPPORT
                    	// only when its value is exactly 1. A value of 2 gives UNSUPPORT.
                    	featureByteArrayFun2 = VpBleByteUtil.byte2HexToIntArr( param );
                    	int bpSupport=featureByteArrayFun2[1];
    					int bodyComponentSupport=featureByteArrayFun2[2];
    					this.supportData.setBloodComponent(EFunctionStatus.UNSUPPORT);
    					this.supportData.setBodyComponent(EFunctionStatus.UNSUPPORT);
    					if(bpSupport==1){
    						this.supportData.setBloodComponent(EFunctionStatus.SUPPORT);
    					}
    					if(bodyComponentSupport==1){
    						this.supportData.setBodyComponent(EFunctionStatus.SUPPORT);
    					}
                        break;
                // Other values of byte 19 parse nothing, but still reach the callback and save
                // below.
                default:
                    break;
            }
        }
        // Runs for every packet, so a kind-29 DeviceCallbackRunnable is passed to a after each
        // packet, including when only part of a multi-packet set has been parsed.
        a( new androidx.activity.DeviceCallbackRunnable( this , 29 ) );
        // The whole accumulated record is saved each time, so the stored copy also covers only the
        // packets handled so far.
        VpSpSaveUtil
                .getVpSpVariInstance( a_5 )
                .saveDeviceFunctionA7( this.supportData );
    }
}
