package app.utils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.m_2;
import com.google.gson.o_2;
import com.google.gson.p_2;
import com.evmero.protocol.listener.base.IUpdateSdkResponse;
import com.evmero.protocol.model.datas.UserDateInfo;

import convert.StringFormatter;

import java.io.IOException;
import java.util.Objects;

/**
 * Stores the server's reply as UserDateInfo and disconnects when basicType is missing or "0".
 */
public final class UpdateResponseHandler implements IUpdateSdkResponse {

    public final PasswordRequest owner;

    public UpdateResponseHandler(PasswordRequest passwordRequest) {
        this.owner = passwordRequest;
    }

    public final void response(int statusCode, String bodyString) {
        // Only statuses 200 to 300 inclusive are handled; any other status saves nothing and does
        // not disconnect.
        if (200 <= statusCode && statusCode <= 300) {

            m_2 basicTypeJson = null;
            m_2 oxygenTypeJson = null;
            m_2 hrvTypeJson = null;
            m_2 femaleTypeJson = null;
            m_2 ecgTypeJson = null;
            m_2 expireJson = null;

            try {
                o_2 jsonObject = (o_2) p_2.b(bodyString);
                expireJson = jsonObject.q("expire");
                basicTypeJson = jsonObject.q("basicType");
                oxygenTypeJson = jsonObject.q("oxygenType");
                hrvTypeJson = jsonObject.q("hrvType");
                femaleTypeJson = jsonObject.q("femaleType");
                ecgTypeJson = jsonObject.q("ecgDisearseType");
                Objects.toString(expireJson);
            } catch (JsonSyntaxException e) {
                // values not read stay null
            }

            UserDateInfo userDateInfo = new UserDateInfo();
            // The device number comes from the request that started this call, and the update date
            // is today.
            userDateInfo.setDeviceNubmer(owner.deviceNumber);
            userDateInfo.setUpdateDate(DateFormats.getDateString(0));
            userDateInfo.setExpireDate(expireJson.k());

            String basicType = basicTypeJson.k();
            userDateInfo.setBasicType(basicType);
            userDateInfo.setOxygenType(oxygenTypeJson.k());
            userDateInfo.setHrvType(hrvTypeJson.k());
            userDateInfo.setFemaleType(femaleTypeJson.k());
            userDateInfo.setEcgDisearseType(ecgTypeJson.k());

            // Saved before the basicType check, so the record is stored even when the device is
            // then disconnected. A formatting IOException is only logged, and the check still
            // runs.
            try {
                String userDateInfoString = StringFormatter.formatUserDateInfo(userDateInfo);
                owner.callback.saveServerDay(userDateInfoString);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (basicType == null || basicType.equals("0")) {
                owner.callback.disConnect();
            }
        }
    }
}
