package com.transsion.apiinvoke.invoke.api;

import com.transsion.apiinvoke.IApiService;
import com.transsion.apiinvoke.subscribe.Publisher;

/**
 * A service that hands out its own call and publish entry points.
 */
public interface IApiServiceImpl extends IApiService {
    ApiInterface getApiInterface();

    ApiPublisher getApiPublisher(Publisher.Host host);
}
