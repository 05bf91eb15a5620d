/*
 * Records one service class that is registered with the router: the package it lives in, its api
 * name, the class, and how its instances are made and kept. Its fields have the same names as
 * RouterApi's attributes.
 */
package com.transsion.apiinvoke.common.router;

import java.io.Serializable;

/**
 * A registered service class: where it lives, its name, and how its instances are kept.
 */
public class APIClassEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String packageName;
    public String apiName;
    public Class serviceClass;
    public int constructorType;
    public long livingTime;

    /**
     * Copies each argument into a new entity unchanged, with no checks, so null values are kept.
     */
    public static APIClassEntity createLocalServer(String packageName, String apiName, Class serviceClass,
                                                   int constructorType, long livingTime) {
        APIClassEntity entity = new APIClassEntity();
        entity.packageName = packageName;
        entity.apiName = apiName;
        entity.serviceClass = serviceClass;
        entity.constructorType = constructorType;
        entity.livingTime = livingTime;
        return entity;
    }

    @Override
    public String toString() {
        // Only apiName and the class appear in the text.
        return "APIClassEntity{apiName='" + apiName + "', serviceClass=" + serviceClass + '}';
    }
}
