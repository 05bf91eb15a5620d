/*
 * Loads one dialogue flow from a JSON object. The "flow" object supplies id, name, description,
 * language, creation date and a template string, and the template is parsed as JSON into a
 * SequenceFlowNode that becomes the root. Init succeeds only when a root was built, and only then
 * are the top-level "variables" read into a map from name to initial value. GetFirstNode asks the
 * root for its next node, passing null.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.load;


import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.FlowLogTag;
import com.transsion.transvasdk.nlu.offline.flowgraph.FlowNode;
import com.transsion.transvasdk.nlu.offline.flowgraph.SequenceFlowNode;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

import java.util.HashMap;

public class DialogFlow {
    private HashMap<String, String > _global_var_names;
    private FlowNode _root;

    // dialog flow info
    private String _description;
    private int _createDate;
    private String _language;
    private int _flowId;
    private String _name;
    private String _template;

    public String GetDescription() {
        return this._description;
    }

    public int GetCreateTime() {
        return this._createDate;
    }

    public HashMap<String, String> GetGlobalVars() { return this._global_var_names; }

    public FlowNode GetFirstNode(){
        return this._root.getNextNode(null);
    }

    public String GetLanguage() { return this._language; }

    public int GetFlowId() { return this._flowId; }

    public String GetFlowName() { return this._name; }

    public String GetTemplate() { return this._template; }

    public FlowNode GetRootNode() { return this._root; }


    public DialogFlow() {
        this._createDate = 0;
        this._flowId = -1;
        this._name = "";
        this._description = "";
        this._language = "";
        this._global_var_names = null;
        this._template = "";
        this._root = null;

        this._global_var_names = new HashMap<String, String>();
    }


    private FlowNode _construct_tree(){
        FlowNode root = null;

        // Templates of five characters or fewer produce no root, which makes Init return false;
        // for example "{}" is skipped without being parsed.
        if (this._template.length() > 5) {
            // Gson throws on malformed JSON or on a template that is not an object, so Init
            // propagates that exception instead of returning false.
            JsonObject temp = (JsonObject)(new Gson()).fromJson(this._template, JsonObject.class);
            // the template must carry a "type" entry
            temp.get("type").getAsString();
            root = new SequenceFlowNode(temp);
        }
        return root;
    }

    /**
     * Each field keeps its constructor default when its key is absent.
     */
    private boolean _init_flow_info(JsonObject obj){
        if (obj.has("flowId")){
            this._flowId = obj.get("flowId").getAsInt();
        }
        if (obj.has("createDate")) {
            this._createDate = obj.get("createDate").getAsInt();
        }
        if (obj.has("name")){
            this._name = obj.get("name").getAsString();
        }
        if (obj.has("description")){
            this._description = obj.get("description").getAsString();
        }
        if (obj.has("language")) {
            this._language = obj.get("language").getAsString();
        }
        if (obj.has("template")){
            this._template = (obj.get("template")).getAsString();
        }

        // The root is built from whatever template was read; without a "template" key it stays ""
        // and loading fails.
        this._root = this._construct_tree();
        if (this._root != null) {
            return true;
        }
        return false;
    }

    private void _load_global_vars(JsonObject root) {
        if (root.has("variables")){
            JsonArray vars = root.getAsJsonArray("variables");
            for (int i=0; i<vars.size(); i++) {
                JsonObject var_obj = vars.get(i).getAsJsonObject();
                if (var_obj.has("variableName")) {
                    String var_name = var_obj.get("variableName").getAsString();
                    String var_value = "";
                    if (var_obj.has("variableInit")) {
                        // Initial values are trimmed but names are stored untrimmed. A name that
                        // is blank after trimming is dropped, a missing variableInit gives "", and
                        // a later entry with the same name replaces the earlier one.
                        var_value = var_obj.get("variableInit").getAsString().trim();
                    }
                    if (var_name.trim().length() > 0) {
                        this._global_var_names.put(var_name, var_value);
                    }
                }
            }
        }

        LogPrint.d(FlowLogTag.TAG, String.format("dialog flow [%s] has [%d] global variables", this._name, this._global_var_names.size()));
    }

    public boolean Init(JsonObject root) {
        boolean flag = this._init_flow_info(root.getAsJsonObject("flow"));
        if (flag){
            this._load_global_vars(root);
        } else {
            return false;
        }
        return flag;
    }

    @Override
    public String toString() {
        // Call this only after a successful Init, because _root is null before that.
        return String.format("name:%s, flowid: %d, flow info:\n%s", this._name, this._flowId, this._root.toString());
    }


}
