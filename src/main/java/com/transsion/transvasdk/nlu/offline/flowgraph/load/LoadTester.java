/*
 * Command-line check that loads the "ng" flows with a null Context and prints the
 * Communication_PhoneDial flow, stopping early if any flow fails.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.load;

public class LoadTester {
    public static void main(String[] args) {
        DialogFlowManager mgr = new DialogFlowManager();
        boolean flag = mgr.Init(null, "ng");
        if (flag == false) {
            System.out.println("init fails");
            return;
        }

        DialogFlow ng_flow = mgr.GetDialogFlow("Communication_PhoneDial");
        System.out.println(ng_flow.toString());
    }
}
