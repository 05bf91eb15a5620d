/*
 * Kinds of condition parameter: FlowCondition starts each condition at BUFF and Init switches it
 * to INT, STRING or BOOLEAN according to the JSON param.
 */
package com.transsion.transvasdk.nlu.offline.flowgraph.conditions;

public enum ValueType {
    STRING, INT, BOOLEAN, FLOAT, BUFF;
}
