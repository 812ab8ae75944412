/*
 * Turns stored JSON back into objects of the shape a TypeSpec describes, using Gson. fromJson
 * dispatches on the kind to read a single object, a list, a map or a set. Each collection reader
 * first parses into a raw HashSet, ArrayList or HashMap, where Gson fills in its default element
 * types. It then converts each element back to JSON with toJson and parses it again as the
 * requested class. parse is the single entry to Gson for every path.
 */
package dalvilia;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import velvara.TypeSpec;

public final class GsonJsonParser implements JsonParser {
    private final Gson gson;

    public GsonJsonParser(Gson gson) {
        this.gson = gson;
    }

    /**
     * With no element class this returns an empty set without reading the text. Otherwise each raw
     * element is converted to cls, and elements that become equal after conversion keep a single
     * entry.
     */
    private <T> T readSet(String s, Class<?> cls) {
        Set set = new HashSet();
        if (cls == null) {
            return (T) set;
        }
        HashSet hashSet = new HashSet();
        Set set2 = (Set) this.parse(s, hashSet.getClass());
        // Text that doesn't parse gives null.
        if (set2 == null) {
            return null;
        }
        for (Object object : set2) {
            set.add(this.parse(this.toJson(object), cls));
        }
        return (T) set;
    }

    private <T> T readSingle(String s, Class<?> cls) {
        return this.parse(s, cls);
    }

    private <T> T readList(String s, Class<?> cls, Class<?> cls2) {
        // Unlike readSet, a missing element class gives null rather than an empty collection. The
        // index-based add keeps the order of the JSON array.
        if (cls == null) {
            return null;
        }
        List list = (List) this.parse(s, new ArrayList().getClass());
        if (list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        int n = list.size();
        for (int i = 0; i < n; ++i) {
            arrayList.add(i, this.parse(this.toJson(list.get(i)), cls));
        }
        return (T) arrayList;
    }

    private <K, V, T> T readMap(String s, Class<?> cls, Class<?> cls2) {
        HashMap hashMap = new HashMap();
        // If either class is missing the result is an empty map. Keys and values are converted
        // separately, so keys that become equal after conversion keep the last value met in
        // iteration order.
        if (cls == null || cls2 == null) {
            return (T) hashMap;
        }
        HashMap hashMap2 = new HashMap();
        Map map = (Map) this.parse(s, hashMap2.getClass());
        if (map == null) {
            return null;
        }
        Set<Map.Entry<K, V>> set = (Set<Map.Entry<K, V>>) map.entrySet();
        Iterator<Map.Entry<K, V>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<K, V> entry = iterator.next();
            K key = this.parse(this.toJson(entry.getKey()), cls);
            V value = this.parse(this.toJson(entry.getValue()), cls2);
            hashMap.put(key, value);
        }
        return (T) hashMap;
    }

    @Override
    public <T> T fromJson(String json, TypeSpec typeSpec, Class cls) {
        if (json == null) {
            return null;
        }
        Class primaryType = typeSpec.primaryType;
        Class secondaryType = typeSpec.secondaryType;
        switch (typeSpec.kind) {
            // Kind '0' reads one object as the cls argument, not as primaryType. Any kind outside
            // '0' to '3' gives null.
            case '0': {
                return (T) this.readSingle(json, cls);
            }
            case '1': {
                return (T) this.readList(json, primaryType, secondaryType);
            }
            case '2': {
                return (T) this.readMap(json, primaryType, secondaryType);
            }
            case '3': {
                return (T) this.readSet(json, primaryType);
            }
        }
        return null;
    }

    public <T> T parse(String json, Type type) throws JsonSyntaxException {
        // Null or empty text gives null. Every Gson failure, checked or not, also gives null after
        // its stack trace is printed, so the declared exception never leaves this method.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return this.gson.fromJson(json, type);
        }
        catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toJson(Object object) {
        return this.gson.toJson(object);
    }
}
