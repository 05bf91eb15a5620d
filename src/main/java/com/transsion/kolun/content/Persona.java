/*
 * Process-wide singleton label set of type TYPE_PERSONA that holds user attributes and offers
 * typed getters over Property lookups.
 */
package com.transsion.kolun.content;

import java.util.ArrayList;

public class Persona extends Labels {
    public static final String ATTR_AGE = "age";
    public static final String ATTR_INTEREST = "hobby";
    public static final String ATTR_RELIGION = "religion";
    public static final String ATTR_EDUCATE = "education";
    public static final String ATTR_OCCUPATION = "occupation";
    public static final String ATTR_HOME_LOCATION = "home_location";
    public static final String ATTR_SEX = "sexual";

    private static final Object sLock = new Object();
    private static volatile Persona sInstance;
    
    private Persona() {
        super(TYPE_PERSONA);
    }
    
    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the lock, and the second null check stops two threads that both saw null from
     * creating two instances.
     */
    public static Persona getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new Persona();
                }
            }
        }
        return sInstance;
    }

    public String getSex() {
        // The literal keys match ATTR_SEX here and ATTR_AGE below; "male" and 18 are passed as
        // fallback values.
        return getString("sexual", "male");
    }

    public int getAge() {
        return getInt("age", 18);
    }

    public ArrayList<String> getAllPersonaAttrs() {
        return getAllKeys();
    }

}
