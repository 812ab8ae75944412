package pelvidex;

import velvara.TypeSpec;

/**
 * Implementations turn a flag, key and value into one string, and turn that string back into a
 * TypeSpec.
 */
public interface Serializer {
    /**
     * 序列化對象
     * @param secure    標誌位
     * @param key       序列化对象的key
     * @param value     序列化的對象
     * @param <A>       泛型
     * @return          返回序列化後的string
     */

    <A> String serialize(boolean secure, String key, A value);

    /**
     * 反序列化對象
     * @param content   反序列化的string
     * @return          反序列化出來的對象，格式不符時為null
     */

    TypeSpec deserialize(String content);
}
