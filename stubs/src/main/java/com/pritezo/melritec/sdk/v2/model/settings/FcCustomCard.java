// Stand-in for the pritezo (melritec) watch SDK data class FcCustomCard.
package com.pritezo.melritec.sdk.v2.model.settings;

public class FcCustomCard {
    private final int id;
    private final String name;
    private final String remark;

    public FcCustomCard(int id, String name, String remark) {
        this.id = id;
        this.name = name;
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "FcCustomCard(id=" + id + ", name=" + name + ", remark=" + remark + ")";
    }
}
