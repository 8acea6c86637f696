/*
 * Calls gotUpdate with the "getServers" key and suspends until it returns; no criticality is set
 * here.
 */
package com.prinonex.core.data.remote.source

internal suspend fun RemoteDataSourceMDE.updateServers() {
    gotUpdate("getServers")
}
