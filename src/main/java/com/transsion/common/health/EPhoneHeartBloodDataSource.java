/*
 * Enumerates three data-source values: not set, watch and phone.
 */
package com.transsion.common.health;

public enum EPhoneHeartBloodDataSource {

    NOT_SET, WATCH, PHONE
}
