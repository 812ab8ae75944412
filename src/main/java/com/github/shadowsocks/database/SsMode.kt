/*
 * Maps the single supported protocol to its server list name.
 */
package com.github.shadowsocks.database

/** The protocols the engine speaks, as the server list names them. */
enum class SsMode(val mode: String) {
    SS("ss"),
}
