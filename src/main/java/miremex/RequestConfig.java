package miremex;

import okhttp3.Dns;

/**
 * 请求基本配置类
 *
 * Request basic configuration
 */
public class RequestConfig {
    /**
     * All three timeouts are in milliseconds and go to OkHttp unchanged.
     */
    public long connectTimeout = 10000;     // 连接超时（毫秒）
    public long readTimeout = 30000;        // 读取超时（毫秒）
    public long writeTimeout = 30000;       // 写入超时（毫秒）
    /**
     * Null keeps the default resolver.
     */
    public Dns dns = null;
}
