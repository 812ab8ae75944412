/*
 * Encodes a key and the runtime shape of a value as a '#'-separated header, and parses such
 * headers back into a TypeSpec; the value's contents are never written. serialize writes a flag, a
 * base class name, a type class name, then the type char, 'V', '@' and the key. deserialize splits
 * on '#' and resolves class names with Class.forName. It takes the text after the first '@' of the
 * tail. Example: serialize(true, "k", 5) gives "0#java.lang.Integer##0V@k". deserialize then
 * passes "0", '0', "k", Integer.class and null to TypeSpec.
 */
package pelvidex;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import velvara.TypeSpec;

public class YoloSerializer implements Serializer {

    /**
     * The first '@' after the type char is always the one serialize wrote after 'V', so a key may
     * itself contain '@'.
     */
    private static final String DELIMITER = "@";
    private static final String SEPARATOR = "#";
    private static final char KEY = 'V';
    private static final char TYPE_SIMPLE = '0';
    private static final char TYPE_LIST = '1';
    private static final char TYPE_MAP = '2';
    private static final char TYPE_SET = '3';
    private String serializerName = "YoloSerializer";

    private String afterDelimiter(String value) {
        int index = value.indexOf(DELIMITER.charAt(0));
        if (index != -1) return value.substring(index + 1);
        // Input with four or more fields but no '@' throws here instead of returning null.
        throw new IllegalArgumentException("Text should contain delimiter");
    }

    @Override
    public TypeSpec deserialize(String serializedPairInfo) {

        String[] array = serializedPairInfo.split(SEPARATOR);
        // Fewer than four '#' fields returns null.
        if (array.length < 4) {
            return null;
        }

        // 解析type
        char type = array[3].charAt(0);

        // baseClass
        Class<?> baseClass = null;
        String baseClassStr = array[1];
        // An empty name, or a class that cannot be loaded, leaves the class null.
        if (baseClassStr != null && baseClassStr.length() != 0) {
            try {
                baseClass = Class.forName(baseClassStr);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // typeClass
        Class<?> typeClass = null;
        String typeClassStr = array[2];
        if (typeClassStr != null && typeClassStr.length() != 0) {
            try {
                typeClass = Class.forName(typeClassStr);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        String realValueString;
        if (array.length > 4) {
            try {
                // A key containing '#' splits into extra fields, so the tail is cut after the
                // first three fields and their three separators. For "0#java.lang.Integer##0V@a#b"
                // that is offset 1+17+0+3=21, giving "0V@a#b" and the key "a#b".
                realValueString = serializedPairInfo.substring(array[0].length() + array[1].length() + array[2].length() + 3);
            } catch (Exception e) {
                e.printStackTrace();
                realValueString = "";
            }
        } else {
            realValueString = array[3];
        }
        realValueString = afterDelimiter(realValueString);

        return new TypeSpec(array[0], type, realValueString, baseClass, typeClass);
    }

    /**
     * 写入：标志-基本类型-元素类型-类型-Key
     *
     * @param secure 为 true 时标志写 0，否则写 1
     * @param key    键
     * @param value  值
     * @param <T>    值类型
     * @return String，key 为空或 value 为 null 时返回 null
     */
    @Override
    public <T> String serialize(boolean secure, String key, T value) {
        // An empty or null key, or a null value, yields null.
        if (TextUtils.isEmpty(key)) return null;
        if (value == null) return null;
        char type;
        String baseClass;
        String typeClass;

        // List is tested before Map and Set. Anything else, arrays included, is a simple type
        // recorded under its own class name.
        if (List.class.isAssignableFrom(value.getClass())) {
            type = TYPE_LIST;
            List<?> list = (List<?>) value;
            // Only the first element is inspected, and its class stands for all elements. Empty
            // collections, and a null first element, write empty class fields.
            if (!list.isEmpty()) {
                Object object = list.get(0);
                baseClass = object == null ? "" : object.getClass().getName();
                typeClass = list.getClass().getName();
            } else {
                baseClass = "";
                typeClass = "";
            }
        } else if (Map.class.isAssignableFrom(value.getClass())) {
            type = TYPE_MAP;
            Map<?, ?> map = (Map<?, ?>) value;
            if (!map.isEmpty()) {
                Iterator<?> iterator = map.entrySet().iterator();
                if (iterator.hasNext()) {
                    // The key class and the value class of the first entry in iteration order
                    // stand for the whole map. For a HashMap of String to Integer that gives
                    // "java.lang.String" and "java.lang.Integer".
                    Map.Entry<?, ?> next = (Map.Entry<?, ?>) iterator.next();
                    baseClass = next.getKey() == null ? "" : next.getKey().getClass().getName();
                    typeClass = next.getValue() == null ? "" : next.getValue().getClass().getName();
                } else {
                    baseClass = "";
                    typeClass = "";
                }
            } else {
                baseClass = "";
                typeClass = "";
            }
        } else if (Set.class.isAssignableFrom(value.getClass())) {
            type = TYPE_SET;
            Set<?> set = (Set<?>) value;
            if (!set.isEmpty()) {
                Iterator<?> iterator = set.iterator();
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    baseClass = next == null ? "" : next.getClass().getName();
                } else {
                    baseClass = "";
                }
            } else {
                baseClass = "";
            }
            // Sets record only an element class; the set's own class is not written.
            typeClass = "";
        } else {
            type = TYPE_SIMPLE;
            baseClass = value.getClass().getName();
            typeClass = "";
        }

        // type：0普通 1普通List，2普通Map 3普通Set
        return (secure ? '0' : '1') + SEPARATOR
                + baseClass + SEPARATOR
                + typeClass + SEPARATOR
                + type + KEY + DELIMITER + key;
    }
}
