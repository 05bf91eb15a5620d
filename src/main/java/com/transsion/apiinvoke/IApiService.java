package com.transsion.apiinvoke;

/**
 * Marks a class whose RouterMethod methods can be called through the router.
 */
public interface IApiService {
}
