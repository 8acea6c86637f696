/*
 * Adapts a nullable BluetoothEntity flow into a Bluetooth flow; every collect subscribes to
 * upstream anew through a BluetoothMapCollector wrapping the caller's collector.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.local.entity.BluetoothEntity
import com.prinonex.core.domain.entity.Bluetooth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BluetoothFlow(
	private val upstream: Flow<BluetoothEntity?>
) : Flow<Bluetooth?> {
	override suspend fun collect(collector: FlowCollector<Bluetooth?>) {
		return upstream.collect(BluetoothMapCollector(collector))
	}
}
