/*
 * Converts values to JSON and back into the shape described by a TypeSpec.
 */
package dalvilia;

import velvara.TypeSpec;

public interface JsonParser {

    <T> T fromJson(String json, TypeSpec typeSpec, Class cls) throws Exception;

    String toJson(Object object);

}
