/*
 * Receives each upstream BluetoothEntity, converts it with toBluetooth and forwards it to the
 * downstream collector.
 */
package com.prinonex.core.data.repository

import com.prinonex.core.data.local.entity.BluetoothEntity
import com.prinonex.core.domain.entity.Bluetooth
import com.prinonex.core.util.toBluetooth

import kotlinx.coroutines.flow.FlowCollector

internal class BluetoothMapCollector(
	private val downstream: FlowCollector<Bluetooth?>
) : FlowCollector<BluetoothEntity?> {
	override suspend fun emit(value: BluetoothEntity?) {
		// A null entity skips conversion and is emitted as null.
		return downstream.emit(if (value != null) value.toBluetooth() else null)
	}
}
