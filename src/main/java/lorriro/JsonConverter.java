/*
 * The contract GsonConverter fulfils: parse by TypeSpec, parse to a Type, and serialize.
 */
package lorriro;

import java.lang.reflect.Type;

import velvara.TypeSpec;

public interface JsonConverter {

    public <T> T parse(String json, TypeSpec type, Class adaptee) throws Exception;

    public <T> T fromJson(String json, Type type) throws Exception;

    public String toJson(Object obj);

}
