package com.prinonex.core.data.remote.source

import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.Utils
import com.prinonex.core.data.remote.api.WebserviceMDE
import com.prinonex.core.data.remote.entity.mdeDto.BroadcastDto
import com.prinonex.core.data.remote.entity.mdeDto.KeyDto
import com.prinonex.core.data.remote.entity.mdeDto.ParentKeyDto
import com.prinonex.core.data.remote.response.mdeResponse.BroadcastResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetAllOptionsResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetChildKeysResponse
import com.prinonex.core.data.remote.response.mdeResponse.KeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.ListBroadcastResponse
import com.prinonex.core.data.remote.response.mdeResponse.ListKeyResponse
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Critical handlers are launched on the injected coroutineScope, not the collector's, so they keep
 * running after a flow is cancelled or an error is thrown.
 */
@Singleton
class RemoteDataSourceMDE(
        private val utils: Utils,
        private val service: WebserviceMDE,
        private val coroutineScope: CoroutineScope
) {

    /**
     * In extraCheck, the critical handler is launched before the error check so it still runs when
     * the same body reports an error. The handler is not awaited, so the Result can be emitted
     * before it finishes. The single broadcast is wrapped as a one-element list, with no empty
     * fallback.
     */
    fun getNewVideo(codeKey: String): Flow<Result<List<BroadcastDto>>> {
        return utils.safeApiFlow(
                call = {
                    service.getNewVideo(utils.buildParamsRequest(mapOf("action" to "getNewVideo", "codeKey" to codeKey)))
                },
                transform = { body: BroadcastResponse -> listOf(body.broadcasts) },
                extraCheck = { body: BroadcastResponse ->
                    if (body.critical != "") coroutineScope.launch { criticalNewVideo(this@RemoteDataSourceMDE, body) }
                    if (body.error) throw IllegalStateException(body.message)
                }
        )
    }

    fun getAllOptions(): Flow<Result<GetAllOptionsResponse>> {
        return utils.safeApiFlow(
                tag = "getAllOptions",
                call = {
                    val map = mapOf("action" to "getAllOptions")
                    service.getAllOption(utils.buildParamsRequest(map))
                },
                transform = { body: GetAllOptionsResponse -> body },
                extraCheck = { body: GetAllOptionsResponse ->
                    if (body.critical != "") coroutineScope.launch { criticalAllOptions(this@RemoteDataSourceMDE, body) }
                    if (body.error) throw IllegalStateException(body.message)
                }
        )
    }

    /**
     * A null parentKey becomes an empty list, so the caller cannot tell "no children" from a
     * missing field.
     */
    fun getChildKeys(keyCode: String, codeMp: String): Flow<Result<List<ParentKeyDto>>> {
        return utils.safeApiFlow(
                call = {service.getChildKeys(utils.buildParamsRequest(mapOf("action" to "getChildKeys", "codeKey" to keyCode, "codeMP" to codeMp)))},
                transform = { body: GetChildKeysResponse -> body.parentKey ?: emptyList() },
                extraCheck = { body: GetChildKeysResponse ->
                    if (body.critical != "") coroutineScope.launch { criticalChildKeys(this@RemoteDataSourceMDE, body) }
                    if (body.error) throw IllegalStateException(body.message)
                }
        )
    }

    /**
     * A null broadcasts list becomes an empty list. Only a non-empty critical value starts
     * criticalVideo.
     */
    fun getVideo(): Flow<Result<List<BroadcastDto>>> {
        return utils.safeApiFlow(
                tag = "getVideo",
                call = {
                    service.getVideo(utils.buildParamsRequest(mapOf("action" to "getVideo")))
                },
                transform = { body: ListBroadcastResponse -> body.broadcasts ?: emptyList() },
                extraCheck = { body: ListBroadcastResponse ->
                    if (body.critical != "") coroutineScope.launch { criticalVideo(this@RemoteDataSourceMDE, body) }
                    if (body.error) throw IllegalStateException(body.message)
                }
        )
    }

    fun getAwaKeys(): Flow<Result<List<KeyDto>>> {
        return utils.safeApiFlow(
                tag = "getKeysAwa",
                call = {
                    val map = mapOf("action" to "getKeysAWA")
                    service.getAwaKeys(utils.buildParamsRequest(map))
                },
                transform = { body: ListKeyResponse -> body.keys ?: emptyList() },
                extraCheck = { body: ListKeyResponse ->
                    if (body.critical != "") coroutineScope.launch { criticalAwaKeys(this@RemoteDataSourceMDE, body) }
                    if (body.error) throw IllegalStateException(body.message)
                }
        )
    }

    /**
     * A null keys list becomes an empty list, the same as in getAwaKeys.
     */
    fun getKeys(): Flow<Result<List<KeyDto>>> {
        return utils.safeApiFlow(
                tag = "getKey",
                call = {
                    val map = mapOf("action" to "getKey")
                    service.getKeys(utils.buildParamsRequest(map))
                },
                transform = { body: ListKeyResponse -> body.keys ?: emptyList() },
                extraCheck = { body: ListKeyResponse ->
                    if (body.critical != "") { coroutineScope.launch { criticalKeys(this@RemoteDataSourceMDE, body) } }
                    if (body.error) throw IllegalStateException(body.message)
                }
        )
    }

    /**
     * Unlike the flow methods, this suspends and returns one Result. A critical body still starts
     * its handler in the background before the error check throws.
     */
    suspend fun getNewKeyPush(codeKey: String): Result<KeyResponse> {
        return utils.safeApiCall(
            call = {
                service.getNewKeys(utils.buildParamsRequest(mapOf("action" to "getNewKey", "codeKey" to codeKey)))
            },
            extraCheck = { body: KeyResponse ->
                if (body.critical != "") coroutineScope.launch { criticalNewKeyPush(this@RemoteDataSourceMDE, body) }
                if (body.error) throw IllegalStateException(body.message)
            }
        )
    }
}
