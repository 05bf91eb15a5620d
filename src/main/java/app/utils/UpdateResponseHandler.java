/*
 * Handles the server reply to a password request. For a status from 200 to 300, it reads the
 * expiry date and five type flags from the JSON body into a UserDateInfo. That object also carries
 * the request's device number and today's date string. The formatted info is handed to the
 * request's callback through saveServerDay. When the basic type is missing or "0", the callback is
 * told to disconnect.
 */
package app.utils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evmero.protocol.listener.base.IUpdateSdkResponse;
import com.evmero.protocol.model.datas.UserDateInfo;

import convert.StringFormatter;

import java.io.IOException;
import java.util.Objects;

public final class UpdateResponseHandler implements IUpdateSdkResponse {

    public final PasswordRequest owner;

    public UpdateResponseHandler(PasswordRequest passwordRequest) {
        this.owner = passwordRequest;
    }

    public final void response(int statusCode, String bodyString) {
        // Both bounds are inclusive, so 300 is handled as success. Any other status returns
        // without calling the callback.
        if (200 <= statusCode && statusCode <= 300) {

            JsonElement basicTypeJson = null;
            JsonElement oxygenTypeJson = null;
            JsonElement hrvTypeJson = null;
            JsonElement femaleTypeJson = null;
            JsonElement ecgTypeJson = null;
            JsonElement expireJson = null;

            try {
                // The cast expects a JSON object, and only JsonSyntaxException is caught, so other
                // exceptions from this block pass to the caller.
                JsonObject jsonObject = (JsonObject) JsonParser.parseString(bodyString);
                expireJson = jsonObject.get("expire");
                basicTypeJson = jsonObject.get("basicType");
                oxygenTypeJson = jsonObject.get("oxygenType");
                hrvTypeJson = jsonObject.get("hrvType");
                femaleTypeJson = jsonObject.get("femaleType");
                ecgTypeJson = jsonObject.get("ecgDisearseType");
                Objects.toString(expireJson);
            } catch (JsonSyntaxException e) {
                // values not read stay null
            }

            UserDateInfo userDateInfo = new UserDateInfo();
            userDateInfo.setDeviceNubmer(owner.deviceNumber);
            // The update date uses the same today string as UpdateChecker's expiry check.
            userDateInfo.setUpdateDate(DateFormats.getDateString(0));
            userDateInfo.setExpireDate(expireJson.getAsString());

            String basicType = basicTypeJson.getAsString();
            userDateInfo.setBasicType(basicType);
            userDateInfo.setOxygenType(oxygenTypeJson.getAsString());
            userDateInfo.setHrvType(hrvTypeJson.getAsString());
            userDateInfo.setFemaleType(femaleTypeJson.getAsString());
            userDateInfo.setEcgDisearseType(ecgTypeJson.getAsString());

            try {
                // If formatting throws IOException, the trace is printed and saving is skipped,
                // but the disconnect check below still runs.
                String userDateInfoString = StringFormatter.formatUserDateInfo(userDateInfo);
                owner.callback.saveServerDay(userDateInfoString);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The disconnect check runs after saving, so the info is stored even when the device
            // is then disconnected.
            if (basicType == null || basicType.equals("0")) {
                owner.callback.disConnect();
            }
        }
    }
}
