package com.transsion.module.sport.maps.lcoation;

/**
 * Location provider combining {@link LocationProvider} and {@link LocationUpdateProvider}.
 */
public interface CombinedLocationProvider extends LocationProvider, LocationUpdateProvider {

}
