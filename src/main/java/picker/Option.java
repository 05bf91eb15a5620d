/*
 * Picker option made of a label, a value and an integer type, with conversion to and from a string
 * map under the keys "label", "value" and "type".
 */
package picker;

import java.util.HashMap;

public final class Option {
    public final String label;
    public final String value;
    public final int type;

    public Option(String label, String value, int type) {
        this.label = label;
        this.value = value;
        this.type = type;
    }

    public static Option fromMap(HashMap<String, String> map) {
        String label = map.get("label");
        String value = map.get("value");
        String value2 = map.get("type");
        // A missing type becomes -1, and a type that is not numeric throws NumberFormatException;
        // missing label or value stay null.
        return new Option(label, value, value2 != null ? Integer.parseInt(value2) : -1);
    }

    public final HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("label", label);
        map.put("value", value);
        // The type is stored as a decimal string, so Option("A", "a", 2) gives type "2" and
        // fromMap reads back the same option.
        map.put("type", String.valueOf(type));
        return map;
    }

}
