package com.transsion.transvasdk.nlu.offline.process;


import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.regex.NluResponse;
import com.transsion.transvasdk.nlu.offline.regex.NluResult;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;
import com.transsion.transvasdk.nlu.offline.sdk_interface.Nlu;
import com.transsion.transvasdk.nlu.offline.sdk_interface.NluInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Per-brand business rules that override NLU intents.
 *
 * <p>Handles launcher app intents (open/close/update/search/download/delete): when the target
 * app is a third-party assistant (Google Assistant, Siri, etc.) or the other brand's inner voice
 * assistant, returns a playful "I'm X" chat response instead of the intent. Deleting the device's
 * own assistant returns a generic "keep improving" message.
 *
 * <p>Rules are dispatched by the device brand from {@code NluInterface.deviceBrand}.
 */
public class BusinessDrivenProcess {
  /**
   * Entries are lowercase; process() lowercases the intent before checking it against this list.
   */
  private List<String> intent_list = new ArrayList<>(
      Arrays.asList("launcher_appopen", "launcher_appupdate", "launcher_appsearch",
          "launcher_appdownload", "launcher_appdelete", "launcher_appclose"));
  private List<String> inner_va = new ArrayList<>(Arrays.asList("ella", "folax"));
  /**
   * Matched with exact case, so only lowercase app names trigger an override.
   */
  private List<String> third_va = new ArrayList<>(
      Arrays.asList("google assistant", "assistant", "siri", "bixby", "bix by", "alexa"));
  private String default_answer =
      "Hmph, I'm %s, I'm going to punish you for repeating my name three times, lol, just kidding!";
  private String delete_answer = "I will keep imporving.";

  /**
   * Extracts AppName from the first result entry that carries one.
   * @param respJson response json; reads {@code result[i].instruction.ins_params.AppName}
   * @return app name or empty string if none is found
   */
  public String getAppName(JsonObject respJson) {
    String appName = "";
    // A missing "result" field throws to the caller. Entries lacking the AppName path are skipped,
    // and the first entry that has it wins.
    JsonArray jsonArray = respJson.get("result").getAsJsonArray();
    for (int i = 0; i < jsonArray.size(); i++) {
      JsonElement result = jsonArray.get(i);
      try {
        appName = result.getAsJsonObject().get("instruction").getAsJsonObject().get("ins_params")
            .getAsJsonObject().get("AppName").getAsString();
        break;
      } catch (Exception e) {
        continue;
      }
    }

    return appName;
  }

  /** Pojo-based variant of {@link #getAppName(JsonObject)}, reading only the first result. */
  public String getAppName(NluResponse nluResponse) {
    String appName = "";
    // Only the first result is read. An empty result list, or any exception in the lookup, yields
    // "".
    try {
      for (NluResult result : nluResponse.getResult()) {
        appName = result.getInstruction().getIns_params().get("AppName");
        break;
      }
    } catch (Exception e) {
      return appName;
    }

    return appName;
  }

  /**
   * Main entry. Applies the playful-self-name and active-deletion overrides.
   * Switches the response to a chat bot answer for (a) third-party VA names,
   * (b) deleting the device's own VA, or (c) the other brand's VA name.
   */
  public NluResponse process(NluResponse nluResponse) {
    String device_brand;
    if (!Nlu.IS_ANDROID_OS) {
      // off Android, assume a TECNO device
      device_brand = "TECNO";
    } else {
      device_brand = NluInterface.deviceBrand;
    }

    // use this try to let code process go on when exception occor
    try {
      String intent = nluResponse.getIntent();
      if (!intent_list.contains(intent.toLowerCase())) {
        return nluResponse;
      }

      String default_name;
      if ("TECNO".equals(device_brand)) {
        default_name = "ella";
      } else if ("INFINIX".equals(device_brand)) {
        default_name = "folax";
      } else {
        // Brands other than the two listed never get an override.
        return nluResponse;
      }

      String appName = getAppName(nluResponse);
      // This check and the AppDelete check below compare the intent with exact case, unlike the
      // lowercased list check above.
      if ("".equals(appName) || "Launcher_AppClose".equals(intent)) {
        return nluResponse;
      }

      Boolean is_third_va = third_va.contains(appName);
      // Because contains already required lowercase, the toLowerCase() calls below change nothing
      // for names in inner_va.
      Boolean is_inner_va = inner_va.contains(appName);

      if (is_third_va || is_inner_va) {
        if (is_third_va) {
          LogPrint.d("VASDK-Nlu_offline",
              String.format("switch to faq intent, device_brand %s, intent %s, app name %s",
                  device_brand, intent, appName));
          nluResponse = to_other_intent(nluResponse, String.format(default_answer, default_name));
        } else {
          // Deleting the device's own assistant gets delete_answer. Any other intent naming it
          // falls to the final else and is returned unchanged.
          if ("Launcher_AppDelete".equals(intent) && default_name.equals(appName.toLowerCase())) {
            LogPrint.d("VASDK-Nlu_offline",
                String.format("switch to faq intent, device_brand %s, intent %s, app name %s",
                    device_brand, intent, appName));
            nluResponse = to_other_intent(nluResponse, delete_answer);
          } else if (!default_name.equals(appName.toLowerCase())) {
            LogPrint.d("VASDK-Nlu_offline",
                String.format("switch to faq intent, device_brand %s, intent %s, app name %s",
                    device_brand, intent, appName));
            nluResponse = to_other_intent(nluResponse, String.format(default_answer, default_name));
          } else {
            return nluResponse;
          }
        }
      }
    } catch (Exception e) {
      return nluResponse;
    }

    return nluResponse;
  }

  /**
   * Rewrite the response in place: domain=ChatBot, bot_type=CHAT_BOT, intent="",
   * response set to the given content with type chatbot.
   * @return the same NluResponse for chaining
   */
  public NluResponse to_other_intent(NluResponse nluResponse, String content) {
    // Mutates the argument in place, so callers holding the same object see the change. An empty
    // intent is not in intent_list, so a second process() call leaves the result as it is.
    nluResponse.setBotType("CHAT_BOT");
    nluResponse.setDomain("ChatBot");

    nluResponse.setResponse(content, "chatbot");
    nluResponse.setIntent("");

    return nluResponse;
  }
}
