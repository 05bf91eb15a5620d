/*
 * Defines the abstract node of an offline dialogue flow graph and three ways to get trees of such
 * nodes. ConstructSingleNode turns one JSON object into the matching concrete node, using its
 * "type" member and, for instruction nodes, its "instruction" member. buildDialFlowNode and
 * buildPowerOffFlowNode assemble fixed phone-dial and power-off graphs in code. Those graphs are
 * built with addNode on sequence and select nodes, and they mix event nodes that test intent or
 * variable conditions, execution nodes that run actions, and recursion nodes holding relative
 * paths. Every node carries father and nextSibling links, which _generateGetNextNode walks.
 * Subclasses supply execute, getNextNode and clean against a shared ContextData.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph;


import com.google.gson.JsonObject;
import com.transsion.transvasdk.nlu.offline.flowgraph.actions.AnswerAction;
import com.transsion.transvasdk.nlu.offline.flowgraph.actions.InstructionAction;
import com.transsion.transvasdk.nlu.offline.flowgraph.actions.SetVariableAction;
import com.transsion.transvasdk.nlu.offline.flowgraph.conditions.EqualCondition;
import com.transsion.transvasdk.nlu.offline.flowgraph.conditions.FlowConditionAnd;
import com.transsion.transvasdk.nlu.offline.flowgraph.conditions.FlowConditionOr;
import com.transsion.transvasdk.nlu.offline.flowgraph.conditions.NotEqualCondition;
import com.transsion.transvasdk.nlu.offline.flowgraph.data.ContextData;
import com.transsion.transvasdk.nlu.offline.sdk_interface.LogPrint;

import java.util.HashMap;

public abstract class FlowNode {
    /**
     * Display label, "" until set; Init copies it from the JSON "name" member. In the builders
     * below, each branch sequence of a select node repeats the name of one FlowConditionAnd
     * alternative of the event before it.
     */
    String name = "";
    /**
     * Raw JSON "type" string as copied by Init; ConstructSingleNode picks the subclass from the
     * same member.
     */
    String type = "";
    /**
     * Parent link, null for a root; a null father is what ends the upward walk in
     * _generateGetNextNode.
     */
    FlowNode father = null;
    /**
     * Following node under the same parent, or null by Java default; _generateGetNextNode checks
     * it before climbing to ancestors.
     */
    FlowNode nextSibling;

    /**
     * Starts true and nothing in this class changes it.
     */
    boolean isOK = true;

    /**
     * Maps one JSON object to its subclass: "sand" gives SequenceFlowNode, "cor" gives
     * SelectFlowNode, "recursion" gives RecursionFlowNode, and "instruction" is split by its
     * "instruction" member into execute, collect and event nodes. The string comparisons are exact
     * and case-sensitive, so "Sand" is rejected. Unknown values are logged and yield null, so
     * callers must check the result before linking it.
     */
    public static FlowNode ConstructSingleNode(JsonObject node) {
        // Gson's get returns null for an absent member, so an object without "type" throws
        // NullPointerException here instead of reaching the logging branch.
        String type = node.get("type").getAsString();
        if (type.equals("sand")) {
            return new SequenceFlowNode(node);
        } else if (type.equals("instruction")) {
            // Read only for instruction nodes; a missing "instruction" member fails the same way
            // as a missing "type".
            String ins = node.get("instruction").getAsString();
            if (ins.equals("node-execute")) {
                return new ExecutionFlowNode(node);
            } else if (ins.equals("node-collect")) {
                return new CollectFlowNode(node);
            } else if (ins.equals("node-event")) {
                return new EventFlowNode(node);
            } else {
                // Logs the whole JSON object rather than just the value, so the rejected entry can
                // be found from the log alone.
                LogPrint.e(FlowLogTag.TAG, String.format("unsupported node ins of instruction node :[%s]", node.toString()));
                return null;
            }
        } else if (type.equals("recursion")) {
            return new RecursionFlowNode(node);
        } else if (type.equals("cor")) {
            return new SelectFlowNode(node);
        } else {
            LogPrint.e(FlowLogTag.TAG, String.format("unsupported node type :[%s]", node.toString()));
            return null;
        }
    }

    /**
     * Builds the phone-dial dialogue. The root waits for intent Communication_PhoneDial. It then
     * copies the TelephoneNumber and ContactPerson slots into global.phone_number and
     * global.dial_person. After that the 分析 sequence takes one of three branches: dial the number,
     * ask for a contact, or dial the contact and then branch on how many people and numbers match.
     * Inner subtrees are mostly completed before they are linked upward.
     */
    public static FlowNode buildDialFlowNode() {
        SequenceFlowNode sand1 = new SequenceFlowNode("根节点");
        // Every intent test in this method uses the same ("intent", "intent", intent name) form.
        // Variable tests instead pass a *{...} expression as the second argument.
        EqualCondition eventAction1 = new EqualCondition("intent"
                , "intent", "Communication_PhoneDial");
        EventFlowNode event1 = new EventFlowNode("拨号指令", eventAction1);
        // The root gets event1 now and sand2 only at the very end, so the intent check comes
        // before the slot copying in the root's child order.
        sand1.addNode(event1);
        SequenceFlowNode sand2 = new SequenceFlowNode("拨号");
        ExecutionFlowNode executeChs = new ExecutionFlowNode("号码槽赋值全局变量");
        // *{Intent.Slot} expressions name a slot of a recognised intent and *{global.x} names a
        // flow variable. These two actions seed the globals that the three 分析 alternatives test.
        executeChs.addAction(new SetVariableAction("global.phone_number"
                , "*{Communication_PhoneDial.TelephoneNumber}"));
        executeChs.addAction(new SetVariableAction("global.dial_person"
                , "*{Communication_PhoneDial.ContactPerson}"));
        sand2.addNode(executeChs);
        SequenceFlowNode sand3 = new SequenceFlowNode("分析");
        // Three alternatives, each a one-term AND: number not empty, contact not empty, contact
        // empty. Example: with phone_number "" and a non-empty dial_person, the first NotEqual
        // fails, the second holds and the third Equal fails, so only 联系人不为空 is true. The branches
        // with these names go into cor1 in a different order.
        FlowConditionOr cond1 = new FlowConditionOr();
        FlowConditionAnd cond1_1 = new FlowConditionAnd("号码不为空");
        NotEqualCondition cond1_1_1 = new NotEqualCondition("global_variable"
                , "*{global.phone_number}", "");
        cond1_1.addSubCondition(cond1_1_1);
        cond1.addSubCondition(cond1_1);
        FlowConditionAnd cond1_2 = new FlowConditionAnd("联系人不为空");
        NotEqualCondition cond1_2_1 = new NotEqualCondition("global_variable"
                , "*{global.dial_person}", "");
        cond1_2.addSubCondition(cond1_2_1);
        cond1.addSubCondition(cond1_2);
        FlowConditionAnd cond1_3 = new FlowConditionAnd("号码为空联系人为空");
        EqualCondition cond1_3_1 = new EqualCondition("global_variable"
                , "*{global.dial_person}", "");
        cond1_3.addSubCondition(cond1_3_1);
        cond1.addSubCondition(cond1_3);
        // event2 stays the only child of sand3 until cor1 is appended at the end, so the three-way
        // test comes before the branch choice.
        EventFlowNode event2 = new EventFlowNode("判断号码是否为空", cond1);
        sand3.addNode(event2);
        SelectFlowNode cor1 = new SelectFlowNode("选择1");
        // Branch for an empty contact. It answers with a question and sends
        // action_clarificationPhoneWhoCalled carrying the current dial_person. It then waits for
        // intent Generic_Person or Format_Get_Tel_and_Per and selects between the same-named
        // sequences 回答人名 and 点击名片.
        SequenceFlowNode sand4 = new SequenceFlowNode("号码为空联系人为空");
        ExecutionFlowNode exec1 = new ExecutionFlowNode("联系人填槽");
        AnswerAction ans1 = new AnswerAction("Who would you like to call?");
        exec1.addAction(ans1);
        // The parameter value is a *{...} expression, not the variable's value at build time; the
        // map is filled once here.
        HashMap<String, String> clarifyDialPhoneParam = new HashMap<>();
        clarifyDialPhoneParam.put("ContactPerson", "*{global.dial_person}");
        InstructionAction clarifyDialPhone = new InstructionAction("action_clarificationPhoneWhoCalled", clarifyDialPhoneParam);
        exec1.addAction(clarifyDialPhone);
        sand4.addNode(exec1);
        FlowConditionOr cond2 = new FlowConditionOr();
        // The alternatives 回答人名 and 点击名片 are added in the same order as the branches sand1E1 and
        // sand1E2 under coreNumberorzeor.
        FlowConditionAnd cond2_1 = new FlowConditionAnd("回答人名");
        EqualCondition cond2_1_1 = new EqualCondition("intent", "intent", "Generic_Person");
        cond2_1.addSubCondition(cond2_1_1);
        cond2.addSubCondition(cond2_1);
        FlowConditionAnd cond2_2 = new FlowConditionAnd("点击名片");
        EqualCondition cond2_2_1 = new EqualCondition("intent", "intent", "Format_Get_Tel_and_Per");
        cond2_2.addSubCondition(cond2_2_1);
        cond2.addSubCondition(cond2_2);
        EventFlowNode eventDialNumberorzeor = new EventFlowNode("事件指令_1", cond2);
        sand4.addNode(eventDialNumberorzeor);
        SelectFlowNode coreNumberorzeor = new SelectFlowNode("选择5");
        // Generic_Person branch: stores that intent's PerEnt slot as global.dial_person, then
        // hands control to a recursion node.
        SequenceFlowNode sand1E1 = new SequenceFlowNode("回答人名");
        ExecutionFlowNode execute1E1 = new ExecutionFlowNode("执行指令_1");
        SetVariableAction answerexecuteChs = new SetVariableAction("global.dial_person", "*{Generic_Person.PerEnt}");
        execute1E1.addAction(answerexecuteChs);
        sand1E1.addNode(execute1E1);
        // The path has five ".." segments. If each one moves to one father, counting from this
        // node through the nesting built here (sand1E1, coreNumberorzeor, sand4, cor1, sand3)
        // lands on sand3. That would rerun the three-way test with the new dial_person.
        RecursionFlowNode recursion_1E1 = new RecursionFlowNode("递归", "../../../../..");
        sand1E1.addNode(recursion_1E1);
        // Format_Get_Tel_and_Per branch dials at once with that intent's PerEnt and TelEnt slots,
        // taking SimCardID from the original Communication_PhoneDial intent.
        SequenceFlowNode sand1E2 = new SequenceFlowNode("点击名片");
        ExecutionFlowNode execute1E2 = new ExecutionFlowNode("拨打电话");
        HashMap<String, String> slotParams1E2 = new HashMap<String, String>();
        slotParams1E2.put("ContactPerson", "*{Format_Get_Tel_and_Per.PerEnt}");
        slotParams1E2.put("SimCardID", "*{Communication_PhoneDial.SimCardID}");
        slotParams1E2.put("TelephoneNumber", "*{Format_Get_Tel_and_Per.TelEnt}");
        InstructionAction actionDialNumberorzeor = new InstructionAction("action_phone_call", slotParams1E2);
        execute1E2.addAction(actionDialNumberorzeor);
        sand1E2.addNode(execute1E2);
        coreNumberorzeor.addNode(sand1E1);
        coreNumberorzeor.addNode(sand1E2);
        sand4.addNode(coreNumberorzeor);
        cor1.addNode(sand4);
        // Branch for a present number: one action_phone_call using global.phone_number plus the
        // contact and SIM slots of the first intent, with no follow-up event.
        SequenceFlowNode sand5 = new SequenceFlowNode("号码不为空");
        HashMap<String, String> slotParams2 = new HashMap<String, String>();
        slotParams2.put("ContactPerson", "*{Communication_PhoneDial.ContactPerson}");
        slotParams2.put("SimCardID", "*{Communication_PhoneDial.SimCardID}");
        slotParams2.put("TelephoneNumber", "*{global.phone_number}");
        InstructionAction action2 = new InstructionAction("action_phone_call", slotParams2);
        ExecutionFlowNode execute2 = new ExecutionFlowNode("拨打电话");
        execute2.addAction(action2);
        sand5.addNode(execute2);
        cor1.addNode(sand5);
        // Branch for a present contact. It first sends action_phone_call with dial_person, then
        // waits for intent Format_Get_Tel_Num_and_Per_Num and stores its TelNum and PerNum.
        // Finally it picks one of five branches from those two counts.
        SequenceFlowNode sand6 = new SequenceFlowNode("联系人不为空");
        HashMap<String, String> slotParams3 = new HashMap<String, String>();
        slotParams3.put("ContactPerson", "*{global.dial_person}");
        slotParams3.put("SimCardID", "*{Communication_PhoneDial.SimCardID}");
        slotParams3.put("TelephoneNumber", "*{Communication_PhoneDial.TelephoneNumber}");
        InstructionAction action3 = new InstructionAction("action_phone_call", slotParams3);
        ExecutionFlowNode execute3 = new ExecutionFlowNode("执行指令");
        execute3.addAction(action3);
        sand6.addNode(execute3);
        // Added after execute3, so this wait comes only once the first call action has been queued
        // in sand6.
        EqualCondition eventphoneAndpeoplenumber = new EqualCondition("intent", "intent", "Format_Get_Tel_Num_and_Per_Num");
        EventFlowNode event3 = new EventFlowNode("事件指令", eventphoneAndpeoplenumber);
        sand6.addNode(event3);
        ExecutionFlowNode executecollect = new ExecutionFlowNode("执行指令_1");
        // TelNum and PerNum are stored under tele_sum_num and person_sum_num. The five
        // alternatives below compare these against "0" or "1", or against each other.
        SetVariableAction collecttelesumnum = new SetVariableAction("*{global.tele_sum_num}", "*{Format_Get_Tel_Num_and_Per_Num.TelNum}");
        executecollect.addAction(collecttelesumnum);
        SetVariableAction collectpersonsumnum = new SetVariableAction("*{global.person_sum_num}", "*{Format_Get_Tel_Num_and_Per_Num.PerNum}");
        executecollect.addAction(collectpersonsumnum);
        sand6.addNode(executecollect);
        // Five alternatives over the stored counts. Example: person_sum_num "1" with tele_sum_num
        // "3" fails tele "0", fails tele "1", holds for person "1", fails the equal-counts test (1
        // vs 3) and fails person not "1". So only 有一个联系人多个号码 is true.
        FlowConditionOr condnumberandpersumnum = new FlowConditionOr();
        FlowConditionAnd condnumberandpersumnum1 = new FlowConditionAnd("没有联系人");
        EqualCondition condnumberandpersumnum11 = new EqualCondition("global_variables", "*{global.tele_sum_num}", "0");
        condnumberandpersumnum1.addSubCondition(condnumberandpersumnum11);
        condnumberandpersumnum.addSubCondition(condnumberandpersumnum1);
        FlowConditionAnd condnumberandpersumnum2 = new FlowConditionAnd("有一个联系人一个号码");
        EqualCondition condnumberandpersumnum21 = new EqualCondition("global.tele_sum_num", "*{global.tele_sum_num}", "1");
        condnumberandpersumnum2.addSubCondition(condnumberandpersumnum21);
        condnumberandpersumnum.addSubCondition(condnumberandpersumnum2);
        FlowConditionAnd condnumberandpersumnum3 = new FlowConditionAnd("有一个联系人多个号码");
        EqualCondition condnumberandpersumnum31 = new EqualCondition("global_variables", "*{global.person_sum_num}", "1");
        condnumberandpersumnum3.addSubCondition(condnumberandpersumnum31);
        condnumberandpersumnum.addSubCondition(condnumberandpersumnum3);
        FlowConditionAnd condnumberandpersumnum4 = new FlowConditionAnd("有多个联系人");
        EqualCondition condnumberandpersumnum41 = new EqualCondition("global_variables", "*{global.person_sum_num}"
                , "*{global.tele_sum_num}");
        condnumberandpersumnum4.addSubCondition(condnumberandpersumnum41);
        condnumberandpersumnum.addSubCondition(condnumberandpersumnum4);
        FlowConditionAnd condnumberandpersumnum5 = new FlowConditionAnd("有多个联系人多个号码");
        NotEqualCondition condnumberandpersumnum51 = new NotEqualCondition("global_variables", "*{global.person_sum_num}", "1");
        condnumberandpersumnum5.addSubCondition(condnumberandpersumnum51);
        condnumberandpersumnum.addSubCondition(condnumberandpersumnum5);
        EventFlowNode eventnumberandpersumnum = new EventFlowNode("判断号码和人数总数", condnumberandpersumnum);
        sand6.addNode(eventnumberandpersumnum);
        // Branches go in as 没有联系人, 有一个联系人多个号码, 有多个联系人多个号码, 有一个联系人一个号码, 有多个联系人. That differs from
        // the alternatives' order, but each name still matches exactly one alternative.
        SelectFlowNode corenumberandpersumnum = new SelectFlowNode("选择2");
        SequenceFlowNode sandnumberandpersumnum0 = new SequenceFlowNode("没有联系人");
        ExecutionFlowNode executenumberandpersumnum0 = new ExecutionFlowNode("执行指令");
        // Answer text can embed *{...} expressions; here it names the contact held in
        // global.dial_person.
        AnswerAction answernumberandpersumnum0 = new AnswerAction("No number for *{global.dial_person}.");
        executenumberandpersumnum0.addAction(answernumberandpersumnum0);
        SetVariableAction setvariablenumberandpersumnum0 = new SetVariableAction("*{global.dial_person}", "*{global.phone_number}");
        executenumberandpersumnum0.addAction(setvariablenumberandpersumnum0);
        sandnumberandpersumnum0.addNode(executenumberandpersumnum0);
        // Same five-segment path as recursion_1E1. From here the fathers are
        // sandnumberandpersumnum0, corenumberandpersumnum, sand6, cor1 and sand3, so on the same
        // reading it also reaches the 分析 sequence.
        RecursionFlowNode recursionnumberandpersumnum0 = new RecursionFlowNode("递归", "../../../../..");
        sandnumberandpersumnum0.addNode(recursionnumberandpersumnum0);
        corenumberandpersumnum.addNode(sandnumberandpersumnum0);
        // One contact, several numbers. It asks which number and sends
        // action_clarificationPhoneCall with both counts. It then waits for
        // Format_Get_Generic_Number or Generic_OridinalNum and dials with that intent's
        // GenericNumber as TelephoneIndex.
        SequenceFlowNode sandnumberandpersumnum1 = new SequenceFlowNode("有一个联系人多个号码");
        ExecutionFlowNode executenumberandpersumnum1 = new ExecutionFlowNode("执行指令");
        AnswerAction answernumberandpersumnum1 = new AnswerAction("Which number for *{global.dial_person}?");
        executenumberandpersumnum1.addAction(answernumberandpersumnum1);
        HashMap<String, String> clarifyDialPhonenumberandpersumnum1Param = new HashMap<>();
        clarifyDialPhonenumberandpersumnum1Param.put("ContactPerson", "*{global.dial_person}");
        clarifyDialPhonenumberandpersumnum1Param.put("TelephoneNumber", "*{Communication_PhoneDial.TelephoneNumber}");
        clarifyDialPhonenumberandpersumnum1Param.put("TelephoneSumNum", "*{Format_Get_Tel_Num_and_Per_Num.TelNum}");
        clarifyDialPhonenumberandpersumnum1Param.put("PersonSumNum", "*{Format_Get_Tel_Num_and_Per_Num.PerNum}");
        InstructionAction clarifyDialPhonenumberandpersumnum1 = new InstructionAction("action_clarificationPhoneCall", clarifyDialPhonenumberandpersumnum1Param);
        executenumberandpersumnum1.addAction(clarifyDialPhonenumberandpersumnum1);
        sandnumberandpersumnum1.addNode(executenumberandpersumnum1);
        // The two alternatives are named 用户点击事件 and 用户语音事件. Each same-named branch below reads
        // GenericNumber from the intent its alternative tests.
        FlowConditionOr condchoosesanmenumberone = new FlowConditionOr();
        FlowConditionAnd condchoosesanmenumberone1 = new FlowConditionAnd("用户点击事件");
        EqualCondition condchoosesanmenumberone11 = new EqualCondition("intent", "intent", "Format_Get_Generic_Number");
        condchoosesanmenumberone1.addSubCondition(condchoosesanmenumberone11);
        condchoosesanmenumberone.addSubCondition(condchoosesanmenumberone1);
        FlowConditionAnd condchoosesanmenumberone2 = new FlowConditionAnd("用户语音事件");
        EqualCondition condchoosesanmenumberone21 = new EqualCondition("intent", "intent", "Generic_OridinalNum");
        condchoosesanmenumberone2.addSubCondition(condchoosesanmenumberone21);
        condchoosesanmenumberone.addSubCondition(condchoosesanmenumberone2);
        EventFlowNode eventchoosesanmenumberone = new EventFlowNode("选择第n个", condchoosesanmenumberone);
        sandnumberandpersumnum1.addNode(eventchoosesanmenumberone);
        SelectFlowNode corechoosesanmenumberone = new SelectFlowNode("选择3");
        SequenceFlowNode sandchoosesanmenumberone1 = new SequenceFlowNode("用户点击事件");
        ExecutionFlowNode executechoosesanmenumberone1 = new ExecutionFlowNode("拨打电话");
        HashMap<String, String> slotParamsexecutechoosesanmenumberone1 = new HashMap<String, String>();
        slotParamsexecutechoosesanmenumberone1.put("ContactPerson", "*{global.dial_person}");
        slotParamsexecutechoosesanmenumberone1.put("TelephoneNumber", "*{Communication_PhoneDial.TelephoneNumber}");
        slotParamsexecutechoosesanmenumberone1.put("SimCardID", "*{Communication_PhoneDial.SimCardID}");
        slotParamsexecutechoosesanmenumberone1.put("TelephoneIndex", "*{Format_Get_Generic_Number.GenericNumber}");
        InstructionAction actionexecutechoosesanmenumberone1 = new InstructionAction("action_phone_call", slotParamsexecutechoosesanmenumberone1);
        executechoosesanmenumberone1.addAction(actionexecutechoosesanmenumberone1);
        sandchoosesanmenumberone1.addNode(executechoosesanmenumberone1);
        corechoosesanmenumberone.addNode(sandchoosesanmenumberone1);
        SequenceFlowNode sandchoosesanmenumberone2 = new SequenceFlowNode("用户语音事件");
        ExecutionFlowNode executechoosesanmenumberone2 = new ExecutionFlowNode("拨打电话");
        HashMap<String, String> slotParamsexecutechoosesanmenumberone2 = new HashMap<String, String>();
        slotParamsexecutechoosesanmenumberone2.put("ContactPerson", "*{global.dial_person}");
        slotParamsexecutechoosesanmenumberone2.put("TelephoneNumber", "*{Communication_PhoneDial.TelephoneNumber}");
        slotParamsexecutechoosesanmenumberone2.put("SimCardID", "*{Communication_PhoneDial.SimCardID}");
        slotParamsexecutechoosesanmenumberone2.put("TelephoneIndex", "*{Generic_OridinalNum.GenericNumber}");
        InstructionAction actionexecutechoosesanmenumberone2 = new InstructionAction("action_phone_call", slotParamsexecutechoosesanmenumberone2);
        executechoosesanmenumberone2.addAction(actionexecutechoosesanmenumberone2);
        sandchoosesanmenumberone2.addNode(executechoosesanmenumberone2);
        corechoosesanmenumberone.addNode(sandchoosesanmenumberone2);
        sandnumberandpersumnum1.addNode(corechoosesanmenumberone);
        corenumberandpersumnum.addNode(sandnumberandpersumnum1);
        // Several contacts with several numbers: the same ask-then-pick pattern, with a question
        // that embeds both TelNum and PerNum.
        SequenceFlowNode sandnumberandpersumnum2 = new SequenceFlowNode("有多个联系人多个号码");
        ExecutionFlowNode executenumberandpersumnum2 = new ExecutionFlowNode("执行指令");
        AnswerAction answernumberandpersumnum2 = new AnswerAction("*{Format_Get_Tel_Num_and_Per_Num.TelNum} numbers for *{Format_Get_Tel_Num_and_Per_Num.PerNum} contacts named *{global.dial_person}, which number to dial?");
        executenumberandpersumnum2.addAction(answernumberandpersumnum2);
        HashMap<String, String> clarifyDialPhonenumberandpersumnum2Param = new HashMap<>();
        clarifyDialPhonenumberandpersumnum2Param.put("ContactPerson", "*{global.dial_person}");
        clarifyDialPhonenumberandpersumnum2Param.put("TelephoneNumber", "*{Communication_PhoneDial.TelephoneNumber}");
        clarifyDialPhonenumberandpersumnum2Param.put("TelephoneSumNum", "*{Format_Get_Tel_Num_and_Per_Num.TelNum}");
        clarifyDialPhonenumberandpersumnum2Param.put("PersonSumNum", "*{Format_Get_Tel_Num_and_Per_Num.PerNum}");
        InstructionAction clarifyDialPhonenumberandpersumnum2 = new InstructionAction("action_clarificationPhoneCall", clarifyDialPhonenumberandpersumnum2Param);
        executenumberandpersumnum2.addAction(clarifyDialPhonenumberandpersumnum2);
        sandnumberandpersumnum2.addNode(executenumberandpersumnum2);
        FlowConditionOr condchoosesimenumbern = new FlowConditionOr();
        FlowConditionAnd condchoosesimenumbern1 = new FlowConditionAnd("用户点击事件");
        EqualCondition condchoosesimenumbern11 = new EqualCondition("intent", "intent", "Format_Get_Generic_Number");
        condchoosesimenumbern1.addSubCondition(condchoosesimenumbern11);
        condchoosesimenumbern.addSubCondition(condchoosesimenumbern1);
        FlowConditionAnd condchoosesimenumbern2 = new FlowConditionAnd("用户语音事件");
        EqualCondition condchoosesimenumbern21 = new EqualCondition("intent", "intent", "Generic_OridinalNum");
        condchoosesimenumbern2.addSubCondition(condchoosesimenumbern21);
        condchoosesimenumbern.addSubCondition(condchoosesimenumbern2);
        EventFlowNode eventchoosesimenumbern = new EventFlowNode("选择第n个", condchoosesimenumbern);
        sandnumberandpersumnum2.addNode(eventchoosesimenumbern);
        SelectFlowNode corechoosesimenumbern = new SelectFlowNode("选择4");
        SequenceFlowNode sandchoosesimenumbern1 = new SequenceFlowNode("用户语音事件");
        ExecutionFlowNode executesanmenumbern1 = new ExecutionFlowNode("拨打电话");
        HashMap<String, String> slotParamssanmenumbern1 = new HashMap<String, String>();
        slotParamssanmenumbern1.put("ContactPerson", "*{global.dial_person}");
        slotParamssanmenumbern1.put("TelephoneNumber", "*{Communication_PhoneDial.TelephoneNumber}");
        slotParamssanmenumbern1.put("SimCardID", "*{Communication_PhoneDial.SimCardID}");
        slotParamssanmenumbern1.put("TelephoneIndex", "*{Generic_OridinalNum.GenericNumber}");
        InstructionAction actionchoosesimenumbern1 = new InstructionAction("action_phone_call", slotParamssanmenumbern1);
        executesanmenumbern1.addAction(actionchoosesimenumbern1);
        sandchoosesimenumbern1.addNode(executesanmenumbern1);
        SequenceFlowNode sandchoosesimenumbern2 = new SequenceFlowNode("用户点击事件");
        ExecutionFlowNode executesanmenumbern2 = new ExecutionFlowNode("拨打电话");
        HashMap<String, String> slotParamssanmenumbern2 = new HashMap<String, String>();
        slotParamssanmenumbern2.put("ContactPerson", "*{global.dial_person}");
        slotParamssanmenumbern2.put("TelephoneNumber", "*{Communication_PhoneDial.TelephoneNumber}");
        slotParamssanmenumbern2.put("SimCardID", "*{Communication_PhoneDial.SimCardID}");
        slotParamssanmenumbern2.put("TelephoneIndex", "*{Format_Get_Generic_Number.GenericNumber}");
        InstructionAction actionchoosesimenumbern2 = new InstructionAction("action_phone_call", slotParamssanmenumbern2);
        executesanmenumbern2.addAction(actionchoosesimenumbern2);
        sandchoosesimenumbern2.addNode(executesanmenumbern2);
        // The 用户点击事件 branch is built second but added first, so the branch order matches the order
        // of condchoosesimenumbern's alternatives.
        corechoosesimenumbern.addNode(sandchoosesimenumbern2);
        corechoosesimenumbern.addNode(sandchoosesimenumbern1);
        sandnumberandpersumnum2.addNode(corechoosesimenumbern);
        corenumberandpersumnum.addNode(sandnumberandpersumnum2);
        // One contact with one number asks nothing. It dials directly with a fixed TelephoneIndex
        // of "1" instead of a *{...} expression.
        SequenceFlowNode sandnumberandpersumnum3 = new SequenceFlowNode("有一个联系人一个号码");
        ExecutionFlowNode executenumberandpersumnum3 = new ExecutionFlowNode("执行指令");
        HashMap<String, String> executenumberandpersumnum3Param = new HashMap<>();
        executenumberandpersumnum3Param.put("ContactPerson", "*{global.dial_person}");
        executenumberandpersumnum3Param.put("SimCardID", "*{Communication_PhoneDial.SimCardID}");
        executenumberandpersumnum3Param.put("TelephoneNumber", "*{Communication_PhoneDial.TelephoneNumber}");
        executenumberandpersumnum3Param.put("TelephoneIndex", "1");
        InstructionAction executenumberandpersumnum3Action = new InstructionAction("action_phone_call", executenumberandpersumnum3Param);
        executenumberandpersumnum3.addAction(executenumberandpersumnum3Action);
        sandnumberandpersumnum3.addNode(executenumberandpersumnum3);
        corenumberandpersumnum.addNode(sandnumberandpersumnum3);
        // Several contacts: the same ask-then-pick pattern, with the question built from PerNum
        // and dial_person.
        SequenceFlowNode sandnumberandpersumnum4 = new SequenceFlowNode("有多个联系人");
        ExecutionFlowNode executenumberandpersumnum4 = new ExecutionFlowNode("执行指令");
        AnswerAction answernumberandpersumnum4 = new AnswerAction("You have *{Format_Get_Tel_Num_and_Per_Num.PerNum} contacts named *{global.dial_person}, which one do you want to call?");
        executenumberandpersumnum4.addAction(answernumberandpersumnum4);
        HashMap<String, String> clarifyDialPhonenumberandpersumnum4Param = new HashMap<>();
        clarifyDialPhonenumberandpersumnum4Param.put("ContactPerson", "*{global.dial_person}");
        clarifyDialPhonenumberandpersumnum4Param.put("TelephoneNumber", "*{Communication_PhoneDial.TelephoneNumber}");
        clarifyDialPhonenumberandpersumnum4Param.put("TelephoneSumNum", "*{Format_Get_Tel_Num_and_Per_Num.TelNum}");
        clarifyDialPhonenumberandpersumnum4Param.put("PersonSumNum", "*{Format_Get_Tel_Num_and_Per_Num.PerNum}");
        InstructionAction clarifyDialPhonenumberandpersumnum4Action = new InstructionAction("action_clarificationPhoneCall", clarifyDialPhonenumberandpersumnum4Param);
        executenumberandpersumnum4.addAction(clarifyDialPhonenumberandpersumnum4Action);
        sandnumberandpersumnum4.addNode(executenumberandpersumnum4);
        FlowConditionOr condchosesimenumberonepersonumber = new FlowConditionOr();
        FlowConditionAnd condchosesimenumberonepersonumber1 = new FlowConditionAnd("用户点击事件");
        EqualCondition condchosesimenumberonepersonumber11 = new EqualCondition("intent", "intent", "Format_Get_Generic_Number");
        condchosesimenumberonepersonumber1.addSubCondition(condchosesimenumberonepersonumber11);
        condchosesimenumberonepersonumber.addSubCondition(condchosesimenumberonepersonumber1);
        FlowConditionAnd condchosesimenumberonepersonumber2 = new FlowConditionAnd("用户语音事件");
        EqualCondition condchosesimenumberonepersonumber21 = new EqualCondition("intent", "intent", "Generic_OridinalNum");
        condchosesimenumberonepersonumber2.addSubCondition(condchosesimenumberonepersonumber21);
        condchosesimenumberonepersonumber.addSubCondition(condchosesimenumberonepersonumber2);
        EventFlowNode eventchosesimenumberonepersonumber = new EventFlowNode("选择第n个", condchosesimenumberonepersonumber);
        sandnumberandpersumnum4.addNode(eventchosesimenumberonepersonumber);
        SelectFlowNode corechosesimenumberonepersonumber = new SelectFlowNode("选择5");
        SequenceFlowNode sandchosesimenumberonepersonumber1 = new SequenceFlowNode("用户点击事件");
        ExecutionFlowNode executechosesimenumberonepersonumber1 = new ExecutionFlowNode("拨打电话");
        HashMap<String, String> slotParamsexecutechosesimenumberonepersonumber1 = new HashMap<String, String>();
        slotParamsexecutechosesimenumberonepersonumber1.put("ContactPerson", "*{global.dial_person}");
        slotParamsexecutechosesimenumberonepersonumber1.put("TelephoneNumber", "*{Communication_PhoneDial.TelephoneNumber}");
        slotParamsexecutechosesimenumberonepersonumber1.put("SimCardID", "*{Communication_PhoneDial.SimCardID}");
        slotParamsexecutechosesimenumberonepersonumber1.put("TelephoneIndex", "*{Format_Get_Generic_Number.GenericNumber}");
        InstructionAction actionexecutechosesimenumberonepersonumber1 = new InstructionAction("action_phone_call", slotParamsexecutechosesimenumberonepersonumber1);
        executechosesimenumberonepersonumber1.addAction(actionexecutechosesimenumberonepersonumber1);
        sandchosesimenumberonepersonumber1.addNode(executechosesimenumberonepersonumber1);
        corechosesimenumberonepersonumber.addNode(sandchosesimenumberonepersonumber1);
        SequenceFlowNode sandchosesimenumberonepersonumber2 = new SequenceFlowNode("用户语音事件");
        ExecutionFlowNode executechosesimenumberonepersonumber2 = new ExecutionFlowNode("拨打电话");
        HashMap<String, String> slotParamsexecutechosesimenumberonepersonumber2 = new HashMap<String, String>();
        slotParamsexecutechosesimenumberonepersonumber2.put("ContactPerson", "*{global.dial_person}");
        slotParamsexecutechosesimenumberonepersonumber2.put("TelephoneNumber", "*{Communication_PhoneDial.TelephoneNumber}");
        slotParamsexecutechosesimenumberonepersonumber2.put("SimCardID", "*{Communication_PhoneDial.SimCardID}");
        slotParamsexecutechosesimenumberonepersonumber2.put("TelephoneIndex", "*{Generic_OridinalNum.GenericNumber}");
        InstructionAction actionexecutechosesimenumberonepersonumber2 = new InstructionAction("action_phone_call", slotParamsexecutechosesimenumberonepersonumber2);
        executechosesimenumberonepersonumber2.addAction(actionexecutechosesimenumberonepersonumber2);
        sandchosesimenumberonepersonumber2.addNode(executechosesimenumberonepersonumber2);
        corechosesimenumberonepersonumber.addNode(sandchosesimenumberonepersonumber2);
        sandnumberandpersumnum4.addNode(corechosesimenumberonepersonumber);
        corenumberandpersumnum.addNode(sandnumberandpersumnum4);
        // Linking stage, bottom up: the five-way select goes under sand6, sand6 under cor1, cor1
        // under sand3, sand3 under sand2 and sand2 under the root. sand1 is then returned as the
        // graph's entry.
        sand6.addNode(corenumberandpersumnum);
        cor1.addNode(sand6);
        sand3.addNode(cor1);
        sand2.addNode(sand3);
        sand1.addNode(sand2);
        return sand1;
    }

    /**
     * Builds the power-off dialogue. Intent Device_Poweroff triggers
     * action_clarificationPowerOffOrnot with no parameters plus a spoken notice. The flow then
     * waits for one of six confirm or cancel intents and runs the same-named branch, which sends
     * action_power_off with YesNo set to "Yes" or "No". The graph contains no recursion node.
     */
    public static FlowNode buildPowerOffFlowNode() {
        SequenceFlowNode sand1 = new SequenceFlowNode("根节点");
        EqualCondition eventAction = new EqualCondition("intent"
                , "intent", "Device_Poweroff");
        EventFlowNode event1_1 = new EventFlowNode("关机意图触发", eventAction);
        sand1.addNode(event1_1);
        ExecutionFlowNode execute1 = new ExecutionFlowNode("关机执行指令下发");
        // An empty map rather than null, so the action receives a parameter map with no entries.
        InstructionAction action1 = new InstructionAction("action_clarificationPowerOffOrnot", new HashMap<String, String>());
        execute1.addAction(action1);
        // Added after the instruction, making it the second action in execute1.
        AnswerAction ans1 = new AnswerAction("OK, phone will power off in 10 seconds.");
        execute1.addAction(ans1);
        sand1.addNode(execute1);

        // Six alternatives. Three confirm: Device_PoweroffYes, Generic_Yes and
        // Format_Get_Power_off_Yes. Three cancel: Device_PoweroffNo, Generic_No and
        // Format_Get_Power_off_No. Confirm and cancel alternate in that order.
        FlowConditionOr cond2 = new FlowConditionOr();
        FlowConditionAnd cond2_1 = new FlowConditionAnd("确认关机意图");
        EqualCondition cond2_1_1 = new EqualCondition("intent", "intent", "Device_PoweroffYes");
        cond2_1.addSubCondition(cond2_1_1);
        cond2.addSubCondition(cond2_1);
        FlowConditionAnd cond2_2 = new FlowConditionAnd("取消关机意图");
        EqualCondition cond2_2_1 = new EqualCondition("intent", "intent", "Device_PoweroffNo");
        cond2_2.addSubCondition(cond2_2_1);
        cond2.addSubCondition(cond2_2);
        FlowConditionAnd cond2_3 = new FlowConditionAnd("通用肯定意图");
        EqualCondition cond2_3_1 = new EqualCondition("intent", "intent", "Generic_Yes");
        cond2_3.addSubCondition(cond2_3_1);
        cond2.addSubCondition(cond2_3);
        FlowConditionAnd cond2_4 = new FlowConditionAnd("通用否定意图");
        EqualCondition cond2_4_1 = new EqualCondition("intent", "intent", "Generic_No");
        cond2_4.addSubCondition(cond2_4_1);
        cond2.addSubCondition(cond2_4);
        FlowConditionAnd cond2_5 = new FlowConditionAnd("用户点击确认");
        EqualCondition cond2_5_1 = new EqualCondition("intent", "intent", "Format_Get_Power_off_Yes");
        cond2_5.addSubCondition(cond2_5_1);
        cond2.addSubCondition(cond2_5);
        FlowConditionAnd cond2_6 = new FlowConditionAnd("用户点击取消");
        EqualCondition cond2_6_1 = new EqualCondition("intent", "intent", "Format_Get_Power_off_No");
        cond2_6.addSubCondition(cond2_6_1);
        cond2.addSubCondition(cond2_6);
        EventFlowNode event2 = new EventFlowNode("关机意图触发", cond2);
        sand1.addNode(event2);

        // Each map object is handed to three InstructionActions: yesSlot to the three confirm
        // branches and noSlot to the three cancel branches.
        HashMap<String, String> yesSlot = new HashMap<>();
        yesSlot.put("YesNo", "Yes");
        HashMap<String, String> noSlot = new HashMap<>();
        noSlot.put("YesNo", "No");

        // Branches carry the names of cond2's alternatives in the same order. Example: the 通用否定意图
        // alternative tests Generic_No, and the 通用否定意图 branch sends action_power_off with noSlot.
        SelectFlowNode cor2 = new SelectFlowNode("选择");

        SequenceFlowNode sand2_1 = new SequenceFlowNode("确认关机意图");
        ExecutionFlowNode execute2_1_1 = new ExecutionFlowNode("执行指令");
        InstructionAction action2_1_1 = new InstructionAction("action_power_off", yesSlot);
        execute2_1_1.addAction(action2_1_1);
        sand2_1.addNode(execute2_1_1);
        cor2.addNode(sand2_1);

        SequenceFlowNode sand2_2 = new SequenceFlowNode("取消关机意图");
        ExecutionFlowNode execute2_2_1 = new ExecutionFlowNode("执行指令");
        InstructionAction action2_2_1 = new InstructionAction("action_power_off", noSlot);
        execute2_2_1.addAction(action2_2_1);
        sand2_2.addNode(execute2_2_1);
        cor2.addNode(sand2_2);

        SequenceFlowNode sand2_3 = new SequenceFlowNode("通用肯定意图");
        ExecutionFlowNode execute2_3_1 = new ExecutionFlowNode("执行指令");
        InstructionAction action2_3_1 = new InstructionAction("action_power_off", yesSlot);
        execute2_3_1.addAction(action2_3_1);
        sand2_3.addNode(execute2_3_1);
        cor2.addNode(sand2_3);

        SequenceFlowNode sand2_4 = new SequenceFlowNode("通用否定意图");
        ExecutionFlowNode execute2_4_1 = new ExecutionFlowNode("执行指令");
        InstructionAction action2_4_1 = new InstructionAction("action_power_off", noSlot);
        execute2_4_1.addAction(action2_4_1);
        sand2_4.addNode(execute2_4_1);
        cor2.addNode(sand2_4);

        SequenceFlowNode sand2_5 = new SequenceFlowNode("用户点击确认");
        ExecutionFlowNode execute2_5_1 = new ExecutionFlowNode("执行指令");
        InstructionAction action2_5_1 = new InstructionAction("action_power_off", yesSlot);
        execute2_5_1.addAction(action2_5_1);
        sand2_5.addNode(execute2_5_1);
        cor2.addNode(sand2_5);

        SequenceFlowNode sand2_6 = new SequenceFlowNode("用户点击取消");
        ExecutionFlowNode execute2_6_1 = new ExecutionFlowNode("执行指令");
        InstructionAction action2_6_1 = new InstructionAction("action_power_off", noSlot);
        execute2_6_1.addAction(action2_6_1);
        sand2_6.addNode(execute2_6_1);
        cor2.addNode(sand2_6);
        sand1.addNode(cor2);

        return sand1;
    }

    /**
     * Subclasses return the node to run after this one for the given context; _generateGetNextNode
     * offers the purely structural answer.
     */
    public abstract FlowNode getNextNode(ContextData ctx);

    /**
     * Runs this node against the shared ContextData and reports a boolean result.
     */
    public abstract boolean execute(ContextData ctx);

    // Next sibling if any, else the next sibling of the nearest ancestor that has one.
    public FlowNode _generateGetNextNode() {
        // A node's own sibling wins over anything found further up the tree.
        if (nextSibling != null) {
            return nextSibling;
        }
        FlowNode ancestor = father;
        FlowNode next = null;
        // Stops at the first ancestor that has a sibling, or when it runs past the root. Example:
        // for a last child C under a last child B under A, with A.nextSibling = D, the first pass
        // reads B's null sibling and the second reads D, which is returned. With no such ancestor
        // the result is null.
        while (ancestor != null && next == null) {
            next = ancestor.nextSibling;
            ancestor = ancestor.father;
        }
        return next;
    }

    public abstract void clean();

    /**
     * Re-declared abstract so every concrete node must supply its own text instead of Object's
     * default.
     */
    @Override
    public abstract String toString();

    /**
     * Copies the optional "name" and "type" members and keeps the current values ("" by default)
     * when they are absent. It always returns true and reads no other member.
     */
    public boolean Init(JsonObject node) {
        if (node.has("name")) {
            name = node.get("name").getAsString();
        }
        if (node.has("type")) {
            type = node.get("type").getAsString();
        }
        return true;
    }
}
