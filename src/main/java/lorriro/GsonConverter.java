/*
 * Converts JSON text into single objects, lists, maps or sets through a Gson instance, picking the
 * shape from a TypeSpec kind code. Collections are first parsed into raw HashSet, ArrayList or
 * HashMap values; each element is then serialized back with toJson and parsed again into the
 * requested class. Every parse goes through fromJson, which turns empty text and any exception
 * into null, so null is the common failure result.
 */
package lorriro;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import velvara.TypeSpec;

public final class GsonConverter implements JsonConverter {
    private final Gson gson;

    public GsonConverter(Gson gson) {
        this.gson = gson;
    }

    /**
     * A null element class gives an empty set, not null.
     */
    @SuppressWarnings("unchecked")
    private <T> T parseSet(String json, Class<?> adaptee) {
        Set set = new HashSet();
        if (adaptee == null) {
            return (T) set;
        }
        Set jsonSet = (Set) fromJson(json, new HashSet().getClass());
        // Text that doesn't parse gives null.
        if (jsonSet == null) {
            return null;
        }
        for (Object entry : jsonSet) {
            // Gson fills a raw set with generic values (numbers as Double, objects as maps); the
            // round trip turns each into the element class.
            Object item = fromJson(toJson(entry), adaptee);
            set.add(item);
        }
        return (T) set;
    }

    @SuppressWarnings("unchecked")
    private <T> T parseSingle(String json, Class<?> adaptee) {
        return fromJson(json, adaptee);
    }

    @SuppressWarnings("unchecked")
    private <K, V, T> T parseMap(String json, Class<?> type1, Class<?> type2) {
        Map results = new HashMap();
        if (type1 == null || type2 == null) {
            return (T) results;
        }
        // Keys of the raw map come back as strings, so each key is re-serialized, e.g. "5" becomes
        // "\"5\"", before parsing into type1.
        Map map = (Map) fromJson(json, new HashMap().getClass());
        if (map == null) {
            return null;
        }
        Set<K> set = map.entrySet();
            for (K ele : set) {
                Map.Entry<K, V> entry = (Map.Entry<K, V>) ele;
                K key = fromJson(toJson(entry.getKey()), type1);
                V value = fromJson(toJson(entry.getValue()), type2);
                results.put(key, value);
            }

        return (T) results;
    }

    @SuppressWarnings("unchecked")
    private <T> T parseListItems(String json, Class<?> adaptee) {
        return parseList(json, adaptee, null);
    }

    @SuppressWarnings("unchecked")
    private <T> T parseList(String json, Class<?> adaptee, Class<?> adaptee2) {
        // Unlike the set and map parsers, a null element class gives null here.
        if (adaptee == null) {
            return null;
        }
        List<?> temp = (List<?>) fromJson(json, new ArrayList().getClass());
        if (temp == null) {
            return null;
        }
        List results = new ArrayList();
        for (int n = 0, max = temp.size(); n < max; ++n) {
            Object key = temp.get(n);
            Object value = fromJson(toJson(key), (Class<?>) adaptee);
            // Indices are filled in order, so add(n, ...) appends.
            results.add(n, value);
        }
        return (T) results;
    }

    // Type codes: '0' single object, '1' list, '2' map, '3' set.
    @SuppressWarnings("unchecked")
    public <T> T parse(String json, TypeSpec type, Class adaptee) {
        if (json == null) {
            return null;
        }
        T t;
        Class type1 = type.primaryType;
        Class type2 = type.secondaryType;
        if (type1 == null && adaptee != null) {
            if (type.kind == '0' && (t = (T) this.parseSingle(json, adaptee)) != null) {
                return t;
            }
            if (type.kind == '1') {
                if ((t = this.parseListItems(json, adaptee)) != null) {
                    return t;
                }
            }
            if (type.kind == '3' && (t = (T) this.parseSet(json, adaptee)) != null) {
                return t;
            }
        }
        if (type2 == null && type1 != null && adaptee != null && type.kind == '2') {
            if ((t = this.parseMap(json, type1, adaptee)) != null) {
                return t;
            }
        }
        switch (type.kind) {
            case '0': {
                return (T) this.parseSingle(json, adaptee);
            }
            case '1': {
                return (T) this.parseList(json, type1, adaptee);
            }
            case '2': {
                return (T) this.parseMap(json, type1, type2);
            }
            case '3': {
                return (T) this.parseSet(json, type1);
            }
        }
        return null;
    }

    /**
     * Every Throwable from Gson is caught and logged, so callers get null instead of an exception.
     */
    public <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return this.gson.fromJson(json, type);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toJson(Object object) {
        return this.gson.toJson(object);
    }
}
