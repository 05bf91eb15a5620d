/*
 * Enumerates plan change states: create, update, delete, cloud and finish.
 */
package com.transsion.common.health;

public enum PlanModifyState {

    CREATE, UPDATE, DELETE, CLOUD,
    FINISH
}
