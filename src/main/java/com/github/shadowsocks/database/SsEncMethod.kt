/*
 * Maps each AEAD cipher constant to the exact lowercase name used in the server list.
 */
package com.github.shadowsocks.database

/** The ciphers the engine supports, as the server list names them. */
enum class SsEncMethod(val method: String) {
    AES_128_GCM("aes-128-gcm"),
    AES_256_GCM("aes-256-gcm"),
    CHACHA20_IETF_POLY1305("chacha20-ietf-poly1305"),
}
