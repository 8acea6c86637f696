/*
 * Opens a door through a Bluetooth LE peripheral. searchDevice stores the UUIDs and two commands
 * from a Bluetooth record and starts a scan, and the scan and GATT callbacks then drive the
 * exchange. The steps run in this order: scan match, connect, discover services, enable
 * notifications on the status characteristic, write the connection-key command, write the open-key
 * command, then wait for the device to reply "Open" or "Timeout". Failures set errorCode, publish
 * an Error on _state and store a log row through LocalDataSource. Success publishes Send and
 * stores a log with answer OK. Fields such as status, uuids and pendingChunks are shared by these
 * callbacks, so searchDevice must run before any of them.
 */
package com.prinonex.key.ui.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.ParcelUuid
import android.view.Gravity
import android.widget.Toast
import com.prinonex.core.data.local.entity.LogEntity
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.device.manager.LocalisationManager
import com.prinonex.core.domain.entity.Bluetooth
import com.prinonex.key.R
import com.prinonex.key.call.IntercomLinphone
import com.prinonex.key.util.extensions.currentDate
import com.prinonex.key.util.extensions.currentTime
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import timber.log.Timber

/**
 * The state of an attempt lives in fields that searchDevice overwrites. A second search started
 * while one is running replaces the UUIDs and commands that the callbacks read.
 */
class BluetoothController @Inject constructor(
    private val localDataSource: LocalDataSource, @ApplicationContext internal val context: Context,
) {

    /**
     * Set by searchDevice. The scan callback ignores results while this is null.
     */
    internal var adapter: BluetoothAdapter? = null
    private var openKey: UUID? = null
    private var connectionKey: UUID? = null
    internal var serviceUUID: UUID? = null
    private var statusUUID: UUID? = null
    /**
     * Reset to false by each searchDevice and set to true by the first matching scan result. It
     * stops further connects and tells setTimer that the device was found. The GATT callbacks have
     * a parameter of the same name that shadows it.
     */
    internal var status = false
    private var startSendingPass = false
    /**
     * Pieces of the command being written that are still waiting. The head is written each time
     * the previous write completes.
     */
    private val pendingChunks = ArrayList<String>()
    internal var deviceID: String? = null
    /**
     * Set by insertLog, which serves both the success log and sendLogError.
     */
    internal var isLogInserted = false
    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the others launched here.
     */
    internal val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Must be assigned before sendLogError, which copies it into the log's answer at call time.
     */
    internal var errorCode = ""
    /**
     * When true, disableBle turns the default adapter off after each outcome.
     */
    internal var autoBle = false
    val bleError: String = context.getString(R.string.enableBle)
    val errorWithUuids: String = context.getString(R.string.bleError)
    /**
     * Starts as Disconnected. The callbacks replace it with Error on failure or Send on "Open".
     */
    internal val _state = MutableStateFlow<BluetoothStatus<String>>(
        BluetoothStatus.Disconnected("Disconnected")
    )
    internal var device: BluetoothDevice? = null
    /**
     * Index 0 is the connection-key command and index 1 is the open-key command. They pair by
     * index with uuids.
     */
    internal var listOfCharacteristics: List<String> = emptyList()
    /**
     * Both keys are null at construction, so this starts as two nulls. searchDevice rebuilds it,
     * and the callbacks dereference the entries with !!.
     */
    internal var uuids = listOf(connectionKey, openKey)
    /**
     * Only read on devices below Android 12, in searchDevice.
     */
    private val locationManager by lazy { context.getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    internal val scanCallback: ScanCallback = object : ScanCallback() {

        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            // Connects only when the advertised service UUIDs contain serviceUUID, an adapter is
            // set and no match has been taken yet. The status check makes only the first matching
            // advertisement connect; later results from the same scan are ignored.
            if (
                result.scanRecord?.serviceUuids?.firstOrNull { it == ParcelUuid(serviceUUID) }
                    != null && adapter != null && !status
            ) {
                val device = adapter?.getRemoteDevice(result.device.address)
                status = true
                // Stop scanning shortly after the matching device has been found
                coroutineScope.launch {
                    // The connect below starts at once, while the scan stops 500 ms later in the
                    // background. setTimer still stops it again at 2500 ms.
                    delay(500L)
                    adapter?.bluetoothLeScanner?.stopScan(scanCallback)
                }
                // autoConnect is false and the transport is LE. All further events arrive in
                // bluetoothGattCallback.
                device!!.connectGatt(
                    context, false, bluetoothGattCallback, BluetoothDevice.TRANSPORT_LE
                )
            }
        }
    }

    internal val bluetoothGattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {

        @SuppressLint("MissingPermission")
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            Timber.e("onServicesDiscovered")
            // Here status is the GATT status parameter, not the field. GATT_INTERNAL_ERROR ends
            // the attempt with code "0.1.2".
            if (status == GATT_INTERNAL_ERROR) {
                IntercomLinphone.sipStatus.postValue(R.string.error_open_door)
                gatt.disconnect()
                errorCode = "0.1.2"
                _state.value = BluetoothStatus.Error(
                    Exception("$errorCode ${context.getString(R.string.bleError)}")
                )
                disableBle()
                sendLogError()
                Timber.e("disconnected")
                device = null
            } else {
                // Every status other than GATT_INTERNAL_ERROR goes on to getInfo, not only
                // GATT_SUCCESS.
                Timber.i("Connected")
                getInfo(gatt)
                // Notifications on the status characteristic are set up in getInfo before the
                // first write, the connection-key command, which onDescriptorWrite sends once the
                // client configuration is written, so the device's reply can arrive.
            }
        }

        @SuppressLint("MissingPermission")
        override fun onDescriptorWrite(
            gatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int,
        ) {
            super.onDescriptorWrite(gatt, descriptor, status)
            // Only a completed write of the client configuration descriptor starts the
            // connection-key command, the first entry of uuids and listOfCharacteristics.
            if (descriptor.uuid == CLIENT_CONFIG_UUID) {
                sendDataToRemote(uuids[0]!!, listOfCharacteristics[0], gatt)
            }
        }

        // Handles the same replies as onCharacteristicChanged. The bytes are decoded as UTF-8 and
        // compared as exact strings, so any other reply, for example "open" or "Open\n", changes
        // nothing.
        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray,
            status: Int,
        ) {
            super.onCharacteristicRead(gatt, characteristic, value, status)
            val dataINString = value.decodeToString()
            Timber.d("Data notification: $dataINString")
            // "Timeout" ends with code "0.3.2" and clears device.
            if (dataINString == "Timeout") {
                IntercomLinphone.sipStatus.postValue(R.string.error_open_door)
                errorCode = "0.3.2"
                _state.value = BluetoothStatus.Error(
                    Exception("$errorCode ${context.getString(R.string.bleError)}")
                )
                gatt.disconnect()
                disableBle()
                sendLogError()
                device = null
            } else if (dataINString == "Open") {
                IntercomLinphone.sipStatus.postValue(R.string.the_door_is_open)
                Timber.e("open")
                gatt.disconnect()
                disableBle()
                _state.value = BluetoothStatus.Send()
                // Any earlier insertLog call, including an error log from this attempt, has
                // already set the flag, so the OK log is then skipped.
                if (!isLogInserted) {
                    val log = LogEntity(
                        event = "openDoorBle",
                        answer = "OK",
                        topic = deviceID ?: "",
                        dateStart = "${LocalDate.currentDate} ${LocalTime.currentTime.toString().substringBefore('.')}"
                    )
                    insertLog(log)
                }
            }
        }

        // Notifications from the status characteristic reach this older two-argument form, which
        // reads the value from characteristic.value. Unlike onCharacteristicRead, its Timeout
        // branch leaves device set and its Open branch clears it.
        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
        ) {
            super.onCharacteristicChanged(gatt, characteristic)
            val dataINString = characteristic!!.value.decodeToString()
            Timber.d("Data notification: $dataINString")
            if (dataINString == "Timeout") {
                IntercomLinphone.sipStatus.postValue(R.string.error_open_door)
                errorCode = "0.3.2"
                _state.value = BluetoothStatus.Error(
                    Exception("$errorCode ${context.getString(R.string.bleError)}")
                )
                gatt?.disconnect()
                disableBle()
                sendLogError()
            } else if (dataINString == "Open") {
                IntercomLinphone.sipStatus.postValue(R.string.the_door_is_open)
                Timber.e("open")
                gatt?.disconnect()
                disableBle()
                _state.value = BluetoothStatus.Send()
                if (!isLogInserted) {
                    val log = LogEntity(
                        event = "openDoorBle",
                        answer = "OK",
                        topic = deviceID ?: "",
                        dateStart = "${LocalDate.currentDate} ${LocalTime.currentTime.toString().substringBefore('.')}"
                    )
                    insertLog(log)
                }
                device = null
            }
        }

        // Called after each write. Because writeChunk uses the default write type, which asks for
        // a response, this callback is what paces the pieces of a command.
        override fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?,
            status: Int,
        ) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            gatt?.let {
                // Remaining pieces of a command are written first. The completed connection-key
                // command is followed by writing the open-key command to the openKey
                // characteristic; that command itself is followed by nothing.
                if (pendingChunks.isNotEmpty() && characteristic != null) {
                    // removeAt(0) keeps the pieces in their split order, and each goes to the
                    // characteristic that was just written.
                    writeChunk(it, characteristic, pendingChunks.removeAt(0))
                } else if (characteristic?.uuid == uuids[0]) sendDataToRemote(uuids[1]!!, listOfCharacteristics[1], it)
            }
        }

        override fun onConnectionStateChange(
            gatt: BluetoothGatt,
            status: Int,
            newState: Int,
        ) {
            // GATT_SUCCESS with STATE_CONNECTED continues the chain through discoverServices to
            // onServicesDiscovered.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        gatt.discoverServices()
                    }

                    BluetoothProfile.STATE_DISCONNECTED -> {
                        // A clean disconnect only releases the GATT object; no state or log is
                        // changed here.
                        gatt.close()
                        gatt.disconnect()
                        Timber.i("Disconnected")
                    }
                }
            } else {
                // Any status other than GATT_SUCCESS counts as a failure with code "0.1.1",
                // whatever newState is.
                IntercomLinphone.sipStatus.postValue(R.string.error_open_door)
                errorCode = "0.1.1"
                _state.value = BluetoothStatus.Error(
                    Exception("$errorCode ${context.getString(R.string.bleError)}")
                )
                disconnectDevice(gatt)
                Timber.e("Gatt status error: $status")
                gatt.close()
                disableBle()
                sendLogError()
                device = null
            }
        }
    }

    /**
     * Writes one command to the characteristic uuid of serviceUUID, looking the service and
     * characteristic up again on each call. A missing service ends with "0.1.7" and a missing
     * characteristic with "0.1.8".
     */
    @SuppressLint("MissingPermission")
    fun sendDataToRemote(
        uuid: UUID,
        password: String,
        gatt: BluetoothGatt,
    ) {

        startSendingPass = true
        val service = gatt.getService(serviceUUID)
        if (service == null) {
            IntercomLinphone.sipStatus.postValue(R.string.error_open_door)
            Timber.e("gatt service is null")
            errorCode = "0.1.7"
            _state.value = BluetoothStatus.Error(
                Exception("$errorCode ${context.getString(R.string.bleError)}")
            )
            disconnectDevice(gatt)
            disableBle()
            startSendingPass = false
            sendLogError()
            return
        }
        val characteristic = service.getCharacteristic(uuid)
        if (characteristic == null) {
            IntercomLinphone.sipStatus.postValue(R.string.error_open_door)
            Timber.e("characteristic is null")

            errorCode = "0.1.8"
            _state.value = BluetoothStatus.Error(
                Exception("$errorCode ${context.getString(R.string.bleError)}")
            )

            startSendingPass = false
            disconnectDevice(gatt)
            disableBle()
            sendLogError()
            return
        }
        val passList = ArrayList<String>()
        // chunked counts characters: a 45-character command splits into 20, 20 and 5; the write
        // below sends the first piece and onCharacteristicWrite sends the rest in order. An empty
        // command gives an empty list, and first() then throws NoSuchElementException.
        passList.addAll(password.chunked(SEND_LIMIT))
        // Cleared so that leftover pieces of an earlier command are not written after this one.
        pendingChunks.clear()
        pendingChunks.addAll(passList.drop(1))
        // Only the first piece is written here. The remaining pieces go out from
        // onCharacteristicWrite.
        writeChunk(gatt, characteristic, passList.first())
    }

    /**
     * From Android 13 the bytes are passed to writeCharacteristic; earlier versions store them in
     * characteristic.value first. toByteArray encodes UTF-8, so a 20-character piece is 20 bytes
     * only when all of its characters are ASCII.
     */
    @SuppressLint("MissingPermission")
    private fun writeChunk(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        chunk: String,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            gatt.writeCharacteristic(
                characteristic,
                chunk.toByteArray(),
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
            )
        } else {
            characteristic.value = chunk.toByteArray()
            gatt.writeCharacteristic(characteristic)
        }
    }

    /**
     * Entry point of an attempt. UUID.fromString throws IllegalArgumentException for a malformed
     * UUID string, before any scan starts. The context parameter shadows the injected one for the
     * toast and LocalisationManager.
     */
    @SuppressLint("MissingPermission")
    fun searchDevice(
        adapter: BluetoothAdapter,
        bluetooth: Bluetooth,
        context: Context,
    ) {
        IntercomLinphone.sipStatus.postValue(R.string.call_open_door_ble)
        this.adapter = adapter
        // A separate scope only for starting the scan; the timeout runs in coroutineScope.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val service = UUID.fromString(bluetooth.uuidService)
        serviceUUID = UUID.fromString(bluetooth.uuidService)
        statusUUID = UUID.fromString(bluetooth.uuidStatusInfo)
        connectionKey = UUID.fromString(bluetooth.uuidConnectionKey)
        openKey = UUID.fromString(bluetooth.uuidOpenKey)
        listOfCharacteristics =
            listOf(bluetooth.commandConnectionKey, bluetooth.commandOpenKey)
        uuids = listOf(connectionKey, openKey)
        deviceID = bluetooth.nameDevice
        val loc = LocalisationManager(context = context)
        loc.changeLanguage(Locale.getDefault())
        status = false
        // Below Android 12 only, a toast is shown when the GPS provider is off. The scan starts
        // either way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (!locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                Toast.makeText(
                    context,
                    context.getString(R.string.offBleOrLocation),
                    Toast.LENGTH_LONG
                )
                    .apply { setGravity(Gravity.BOTTOM, 0, 0) }
                    .show()
            }
        }

        // Report delay 0 delivers each result at once. One advertisement is enough for a match.
        val scanSettings =
            ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
                .setReportDelay(0)
                .build()

        val filters: MutableList<ScanFilter> = ArrayList()

        // The scanner filters on the service UUID, and onScanResult checks the same UUID again.
        val scanFilter: ScanFilter = ScanFilter.Builder().setServiceUuid(
            ParcelUuid(service)
        ).build()

        filters.add(scanFilter)

        // If the adapter is off, bluetoothLeScanner is null and no scan starts, but setTimer still
        // runs and reports "0.1" after 2500 ms.
        scope.launch {
                adapter.bluetoothLeScanner?.startScan(filters, scanSettings, scanCallback)
                setTimer(adapter)
        }
    }

    /**
     * Waits 2500 ms and then stops the scan if the adapter is still on. If no device matched by
     * then, it fails with "0.1". For example, with a match at 800 ms status is already true, so
     * only the stop happens.
     */
    @SuppressLint("MissingPermission")
    internal fun setTimer(adapter: BluetoothAdapter) = coroutineScope.launch {
        delay(2500L)
        if (adapter.isEnabled) {
            val scanner = adapter.bluetoothLeScanner
            scanner.stopScan(scanCallback)
        }
        if (!status) {
            IntercomLinphone.sipStatus.postValue(R.string.error_open_door)
            errorCode = "0.1"
            _state.value = BluetoothStatus.Error(
                Exception("$errorCode ${context.getString(R.string.bleError)}")
            )
            Timber.d("State ${_state.value}")
            disableBle()
            sendLogError()
        }
    }

    /**
     * Finds the status characteristic inside serviceUUID and hands it to setNotify. The chain
     * stops here if it is absent.
     */
    internal fun getInfo(bluetoothGatt: BluetoothGatt) {
        val stat = bluetoothGatt
            .getService(UUID.fromString(serviceUUID.toString()))
            ?.getCharacteristic(statusUUID)
        Timber.d("GetInfo")
        if (stat == null) {
            IntercomLinphone.sipStatus.postValue(R.string.error_open_door)
            // The service is looked up again to choose the code: "0.1.7" when the whole service is
            // missing, "0.1.8" when only the status characteristic is.
            errorCode = if (bluetoothGatt.getService(serviceUUID) == null) "0.1.7" else "0.1.8"
            _state.value = BluetoothStatus.Error(
                Exception("$errorCode ${context.getString(R.string.bleError)}")
            )
            disconnectDevice(bluetoothGatt)
            sendLogError()
            return
        }
        setNotify(stat, bluetoothGatt)
    }

    /**
     * Enables local notifications and then writes the descriptor, whose completion in
     * onDescriptorWrite starts the connection-key command. Without the descriptor no such callback
     * would come, so the command is sent directly.
     */
    @SuppressLint("MissingPermission")
    private fun setNotify(
        characteristic: BluetoothGattCharacteristic,
        bluetoothGatt: BluetoothGatt,
    ) {
        Timber.d("SetNotify")
        try {
            bluetoothGatt.setCharacteristicNotification(characteristic, true)
            val descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID)
            if (descriptor == null) {
                sendDataToRemote(uuids[0]!!, listOfCharacteristics[0], bluetoothGatt)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bluetoothGatt.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            } else {
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                bluetoothGatt.writeDescriptor(descriptor)
            }
        } catch (e: Exception) {
            // Any exception in these steps ends with "0.3.3". Unlike the other failures, this path
            // does not post to sipStatus.
            errorCode = "0.3.3"
            _state.value = BluetoothStatus.Error(
                Exception("$errorCode ${context.getString(R.string.bleError)}")
            )
            bluetoothGatt.disconnect()
            disableBle()
            sendLogError()
            Timber.e(e)
        }
    }

    /**
     * Reads errorCode and deviceID when called. LocalTime's text, for example "14:03:27.512", is
     * cut before the dot to "14:03:27". Text without a dot stays whole.
     */
    internal fun sendLogError() {
        val log = LogEntity(
            event = "openDoorBle",
            answer = "Error $errorCode",
            topic = deviceID ?: "",
            dateStart = "${LocalDate.currentDate} ${LocalTime.currentTime.toString().substringBefore('.')}"
        )
        insertLog(log)
    }

    /**
     * Runs on the IO scope. The flag becomes true when the coroutine starts, not when this
     * returns.
     */
    internal fun insertLog(log: LogEntity) = coroutineScope.launch {
        isLogInserted = true
        localDataSource.insertLog(log)
    }

    /**
     * Disconnects without close, then applies the autoBle rule.
     */
    @SuppressLint("MissingPermission")
    internal fun disconnectDevice(bluetoothGatt: BluetoothGatt) {
        bluetoothGatt.disconnect()
        disableBle()
    }

    /**
     * Does nothing unless autoBle is true.
     */
    internal fun disableBle() {
        if (autoBle) BluetoothAdapter.getDefaultAdapter().disable()
    }

    companion object {
        /**
         * Maximum characters per written piece, used with chunked in sendDataToRemote.
         */
        private const val SEND_LIMIT = 20
        /**
         * Compared with the status of onServicesDiscovered.
         */
        const val GATT_INTERNAL_ERROR = 129
        /**
         * Descriptor fetched in setNotify and matched in onDescriptorWrite to start the first
         * command.
         */
        private val CLIENT_CONFIG_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
