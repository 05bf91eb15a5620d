/*
 * Describes one method of a routed service: its method name, the API it belongs to, its package,
 * its parameter types and its return type. It can also hold an optional map of converters keyed by
 * parameter type. equals, hashCode and toString use only package name, API name and method name.
 */
package com.transsion.apiinvoke.common.router;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * @desc 这里描述了一个服务类里的一个方法的请求接口和返回参数
 */
public class APIMethodEntity implements Serializable {

    private static final long serialVersionUID = 2039301988460371727L;
    /**
     * 该方法的方法名
     */
    public String apiMethod;

    /**
     * 该方法属于哪个APIClassEntity的变量名
     */
    public String apiName;

    /**
     * 该方法所属的包名
     */
    public String packageName;

    /**
     * 请求参数的类型，可以有多个
     */
    public ApiParameter[] requestParameter;

    /**
     * 返回值的类型
     */
    public String returnType;

    /**
     * 设置参数对象对应的转换对象，key是参数对象的全路径名称，值是转换对象
     */
    private Map<String, TypeMapping.Convert> mappings;

    /**
     * 判断两个实体是否相等
     * @param o 实体
     * @return 如果实体相等返回为true，否则为false
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        APIMethodEntity that = (APIMethodEntity) o;
        // Parameters, return type and mappings are not compared. So two entries with the same
        // three names but different parameter lists are equal and count as one key in hash-based
        // collections.
        return Objects.equals(packageName, that.packageName)
                && Objects.equals(apiName, that.apiName)
                && Objects.equals(apiMethod, that.apiMethod);
    }

    /**
     * 获取实体的哈希码
     * @return 哈希码结果
     */
    @Override
    public int hashCode() {
        return Objects.hash(packageName, apiName, apiMethod);
    }

    /**
     * 添加转换对象
     * @param paramet 参数对象的类型，不能为空
     * @param cvt 对应的转换对象
     */
    public void addTypeMapping(String paramet, TypeMapping.Convert cvt) {
        // The map is created on the first add. Until then it stays null and removeTypeMapping does
        // nothing.
        if (mappings == null) {
            mappings = new HashMap<>();
        }

        // Adding a second converter for the same parameter type replaces the first.
        mappings.put(paramet, cvt);
    }

    /**
     * 移除转换对象
     * @param key 参数对象的类型
     */
    public void removeTypeMapping(String key) {
        if (mappings != null) {
            mappings.remove(key);
        }
    }

    /**
     * 获取类实体的字符串表示结果
     * @return 实体类的字符串表示
     */
    @Override
    public String toString() {
        return "APIMethodEntity{" +
                "packageName='" + packageName + '\'' +
                ", apiName='" + apiName + '\'' +
                ", apiMethod='" + apiMethod + '\'' +
                '}';
    }
}
