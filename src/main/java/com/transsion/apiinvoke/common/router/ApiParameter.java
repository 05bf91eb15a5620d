package com.transsion.apiinvoke.common.router;

import java.io.Serializable;

/**
 * One declared parameter of a router method.
 */
public class ApiParameter implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;
    public String type;
}
