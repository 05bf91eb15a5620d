/*
 * Result holder for app-entity matching: whether a match was found, the domain, and the recognized
 * app name and package name. The two-argument constructor leaves app_name and package_name null,
 * unlike the four-argument one.
 */
package com.transsion.transvasdk.nlu.offline.process;

public class AppEntityType {
    private Boolean matched; //是否发现符号条件的实体
    private String type;  // 分类类目
    private String package_name;  // app 的包名
    private String  app_name;  // 识别出来的应用名

    public AppEntityType(Boolean matched, String type) {
        this.matched = matched;
        this.type = type;
    }

    public AppEntityType(Boolean matched, String type, String app_name, String package_name) {

        this.matched = matched;
        this.type = type;
        this.package_name = package_name;
        this.app_name = app_name;
    }

    public String getAppName() {
        return app_name;
    }

    public Boolean getMatched() {
        return matched;
    }

    public String getPackageName() {
        return package_name;
    }

    public String getType() {
        return type;
    }

    public void setMatched(Boolean matched) {
        this.matched = matched;
    }

    public void setType(String type) {
        this.type = type;
    }
}
