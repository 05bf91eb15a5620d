/*
 * Holds a WiFi connection type byte and a role byte as an immutable pair, compared by value, with
 * a matching hash and a log string.
 */
package app.ble.message;

import app.text.TextLogHelper;

//WIFI的连接配置
public final class WifiConnectType {
    //连接类型
    public final byte connectType;

    //角色
    public final byte role;

    public WifiConnectType(byte connectType,byte role) {
        this.connectType = connectType;
        this.role = role;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WifiConnectType)) return false;
        WifiConnectType right = (WifiConnectType) other;
        if (this.connectType != right.connectType) return false;
        return this.role == right.role;
    }

    @Override
    public final int hashCode() {
        // Computes the connect type's hash times 31, plus the role's; connectType 2 and role 1
        // give 63.
        int result = Byte.hashCode(this.connectType) * 31;
        result += Byte.hashCode(this.role);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("WifiConnectType(");
        builder.append("connectType=");
        builder.append(this.connectType);
        builder.append(", ");
        builder.append("role=");
        // The role and the closing parenthesis are finished by TextLogHelper.appendIntChar, whose
        // return value is the string.
        String result = TextLogHelper.appendIntChar(builder, this.role, ')');
        return result;
    }
}
