package com.transsion.module.sport.maps.lcoation;

/**
 * Location provider combining {@link LocationProvider} and {@link LocationProvider2}.
 */
public interface CombinedLocationProvider extends LocationProvider, LocationProvider2 {

}
