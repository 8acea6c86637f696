/*
 * Converts key-related data between three layers: remote DTOs, local entities and domain models. A
 * remote KeyDto becomes a domain Key by sending each nested DTO through its entity converter and
 * then to its domain type. Entity and domain converters copy ids unchanged. Each DTO-to-entity
 * converter instead takes a fresh id from a mutable companion counter: BluetoothEntity,
 * PartnerEntity, AccessEntity, ParentKeyEntity or OptionsEntity nextId. The counters are shared
 * state, so the values produced depend on how many conversions ran before. Options from many DTO
 * classes all go into one OptionsEntity shape, and only the type string tells them apart.
 */
package com.prinonex.core.util

import com.prinonex.core.data.local.entity.AccessEntity
import com.prinonex.core.data.local.entity.BluetoothEntity
import com.prinonex.core.data.local.entity.BroadcastEntity
import com.prinonex.core.data.local.entity.KeyEntity
import com.prinonex.core.data.local.entity.NotificationEntity
import com.prinonex.core.data.local.entity.OptionsEntity
import com.prinonex.core.data.local.entity.ParentKeyEntity
import com.prinonex.core.data.local.entity.PartnerEntity
import com.prinonex.core.data.remote.entity.NoInstallDto
import com.prinonex.core.data.remote.entity.mdeDto.AccessDto
import com.prinonex.core.data.remote.entity.mdeDto.AutoOpenCallDto
import com.prinonex.core.data.remote.entity.mdeDto.BleOptionDto
import com.prinonex.core.data.remote.entity.mdeDto.BluetoothDto
import com.prinonex.core.data.remote.entity.mdeDto.BroadcastDto
import com.prinonex.core.data.remote.entity.mdeDto.DKeyDto
import com.prinonex.core.data.remote.entity.mdeDto.DealerDto
import com.prinonex.core.data.remote.entity.mdeDto.DigitalIntercomDto
import com.prinonex.core.data.remote.entity.mdeDto.FaceIdDto
import com.prinonex.core.data.remote.entity.mdeDto.KeyDto
import com.prinonex.core.data.remote.entity.mdeDto.KeyOptionDto
import com.prinonex.core.data.remote.entity.mdeDto.MasterKeyOptionsDto
import com.prinonex.core.data.remote.entity.mdeDto.MqttOptionDto
import com.prinonex.core.data.remote.entity.mdeDto.NotifyCallDto
import com.prinonex.core.data.remote.entity.mdeDto.OpenCallOptionDto
import com.prinonex.core.data.remote.entity.mdeDto.OpenLinkOptionDto
import com.prinonex.core.data.remote.entity.mdeDto.ParentKeyDto
import com.prinonex.core.data.remote.entity.mdeDto.ParentalControlAWADto
import com.prinonex.core.data.remote.entity.mdeDto.ParentalControlDto
import com.prinonex.core.data.remote.entity.mdeDto.PhotoArchiveDto
import com.prinonex.core.data.remote.entity.mdeDto.PhotoCallDto
import com.prinonex.core.data.remote.entity.mdeDto.ProviderDto
import com.prinonex.core.data.remote.entity.mdeDto.QrOptionDto
import com.prinonex.core.data.remote.entity.mdeDto.SpecialAccessDto
import com.prinonex.core.data.remote.entity.mdeDto.TranslationOptionDto
import com.prinonex.core.data.remote.entity.mdeDto.VideoArchiveDto
import com.prinonex.core.data.remote.entity.mdeDto.VideoCallDto
import com.prinonex.core.domain.entity.Access
import com.prinonex.core.domain.entity.Bluetooth
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.entity.DKey
import com.prinonex.core.domain.entity.Dealer
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Notification
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.core.domain.entity.Provider

/**
 * Преобразует KeyEntity из базы данных в доменную модель Key.
 */
fun KeyEntity.toKey(
    dealer: Dealer?,
    provider: Provider?,
    dKey: DKey?,
    bluetooth: Bluetooth?,
    access: Access?
): Key {
    // The caller passes in the related objects already resolved. The entity keeps only their ids,
    // so this function does no lookups. A null or empty maxCountForwards becomes "1": null gives
    // "1", "" gives "1", and "3" stays "3". Every other field is copied as it is.
    return Key(
        title = title,
        icon = icon,
        color = color,
        mqtt = mqtt,
        code = code,
        address = address,
        info = info,
        qrCodeNumber = qrCodeNumber,
        dealer = dealer,
        provider = provider,
        dKey = dKey,
        bluetooth = bluetooth,
        adIterator = adIterator,
        access = access,
        expirationDate = expirationDate,
        indexNumber = indexNumber,
        typeKey = typeKey,
        isMasterKey = isMasterKey,
        codeMp = codeMp,
        options = options,
        promo = promo,
        optionsAvailable = optionsAvailable,
        crc = crc,
        maxCountForwards = if (maxCountForwards?.takeIf { it != "" } != null) maxCountForwards!! else "1",
        specialAccess = specialAccess,
        roomNumber = roomNumber,
        link = link,
        isAwaKey = isAwaKey,
        uid = uid
    )
}

/**
 * Преобразует доменную модель Key в KeyEntity для сохранения в БД.
 * Принимает ID связанных сущностей.
 */
fun Key.toKeyEntity(
    dealerId: Int?,
    providerId: Int?,
    dKeyId: Int?,
    bluetoothId: Int?,
    adIterator: Int,
    accessId: Int?,
    mqtt: String?,
    info: String?,
    isAwaKey: Boolean = false,
    uid: String? = null
): KeyEntity {
    // The parameters adIterator, mqtt, info, isAwaKey and uid override the receiver's properties
    // of the same names. Calling this without uid therefore stores null even when the Key has one.
    // A null mqtt or info is stored as "", a null typeKey as "1", and a null or empty
    // maxCountForwards as "1".
    return KeyEntity(
        code = code,
        title = title,
        icon = icon,
        color = color,
        mqtt = mqtt ?: "",
        address = address,
        info =info ?: "",
        qrCodeNumber = qrCodeNumber,
        dealerId = dealerId,
        providerId = providerId,
        dKeyId = dKeyId,
        bluetoothId = bluetoothId,
        adIterator = adIterator,
        accessId = accessId,
        expirationDate = expirationDate,
        indexNumber = indexNumber,
        typeKey = typeKey ?: "1",
        isMasterKey = isMasterKey,
        codeMp = codeMp,
        options = options,
        promo = promo,
        optionsAvailable = optionsAvailable,
        crc = crc,
        maxCountForwards = this.maxCountForwards?.takeIf { it != "" } ?: "1",
        specialAccess = specialAccess,
        roomNumber = roomNumber,
        link = this.link,
        isAwaKey = isAwaKey,
        uid = uid
    )
}

/**
 * mqtt, info and qrCode come from the parameters, not from the DTO. Null strings become "", and a
 * null expirationDate becomes the literal "0000-00-00  00:00:00", which has two spaces between the
 * date and the time. Code that compares against this placeholder must use the same string exactly.
 */
fun KeyDto.toKey(
    dealer: DealerDto?,
    provider: ProviderDto?,
    dKey: DKeyDto?,
    bluetooth: BluetoothDto?,
    access: AccessDto?,
    mqtt: String?,
    info: String?,
    qrCode: String?,
    isAwaKey: Boolean = false
): Key {
    // Each nested DTO goes DTO to entity to domain and takes a new id from its counter on every
    // call. If dealer and provider are both present, PartnerEntity.nextId goes up by 2.
    // indexNumber maps "" and null to 0 and "12" to 12. Any other non-numeric text makes toInt
    // throw NumberFormatException. List fields are joined with ",", so ["a","b"] becomes "a,b",
    // and a null list stays null.
    return Key(
        title = title ?: "",
        icon = icon ?: "",
        color = color ?: "",
        mqtt = mqtt ?: "",
        code = code ?: "",
        address = address ?: "",
        info = info ?: "",
        qrCodeNumber = qrCode ?: "",
        dealer =  dealer?.toDealerEntity()?.toDealer(),
        provider = provider?.toProviderEntity()?.toProvider(),
        dKey = dKey?.toDKeyEntity()?.toDKey(),
        bluetooth = bluetooth?.toBluetoothEntity()?.toBluetooth(),
        adIterator = adIterator,
        access = access?.toAccessEntity()?.toAccess(),
        expirationDate = expirationDate ?: "0000-00-00  00:00:00",
        indexNumber = if (indexNumber == "") 0 else indexNumber?.toInt() ?: 0,
        typeKey = typeKey ?: null,
        isMasterKey = isMasterKey ?: "",
        codeMp = codeMP ?: null,
        options = options?.joinToString(separator = ","),
        promo = promo?.joinToString(separator = ","),
        optionsAvailable = optionsAvailable?.joinToString(separator = ","),
        crc = crc,
        maxCountForwards = this.maxCountForwards?.takeIf { it != "" } ?: "1",
        specialAccess = specialAccess ?: null,
        roomNumber = roomNumber,
        link = link ?: null,
        isAwaKey = isAwaKey,
        uid = uid
    )
}

/**
 * Every call uses up an id, even when the result is thrown away. Ids therefore come out in the
 * order the calls run, not in the order of the source data.
 */
fun BluetoothDto.toBluetoothEntity(): BluetoothEntity {
    // Берётся текущее значение счётчика, сам счётчик увеличивается
    val nextId = BluetoothEntity.nextId++
    return BluetoothEntity(
        id = nextId,
        uuidOpenKey = uuidOpenKey,
        uuidStatusInfo = uuidStatusInfo,
        uuidConnectionKey = uuidConnectionKey,
        uuidService = uuidService,
        nameDevice = nameDevice,
        commandOpenKey = commandOpenKey,
        commandConnectionKey = commandConnectionKey
    )
}

/**
 * No counter is touched here, so a Bluetooth read from an entity and written back keeps its
 * original id.
 */
fun Bluetooth.toBluetoothEntity(): BluetoothEntity {
    return BluetoothEntity(
        id = id,
        uuidOpenKey = uuidOpenKey,
        uuidStatusInfo = uuidStatusInfo,
        uuidConnectionKey = uuidConnectionKey,
        uuidService = uuidService,
        nameDevice = nameDevice,
        commandOpenKey = commandOpenKey,
        commandConnectionKey = commandConnectionKey
    )
}

/**
 * Field-for-field copy, the inverse of Bluetooth.toBluetoothEntity. The id is kept so the domain
 * object still points at the same stored row.
 */
fun BluetoothEntity.toBluetooth(): Bluetooth {
    return Bluetooth(
        id = id,
        uuidOpenKey = uuidOpenKey,
        uuidStatusInfo = uuidStatusInfo,
        uuidConnectionKey = uuidConnectionKey,
        uuidService = uuidService,
        nameDevice = nameDevice,
        commandOpenKey = commandOpenKey,
        commandConnectionKey = commandConnectionKey
    )
}

/**
 * Dealer, Provider and DKey all draw from the one PartnerEntity.nextId, so ids are unique across
 * the three kinds. partner is the only field that tells them apart.
 */
fun DealerDto.toDealerEntity(): PartnerEntity {
    // The "Dealer" tag is the same one Dealer.toPartnerEntity writes, so dealers created from the
    // network and dealers written back from the domain carry the same tag. A null title becomes
    // "". The link and image fields pass through, nulls included. If the counter stands at 10,
    // this dealer gets 10 and a provider converted next gets 11.
    val nextId = PartnerEntity.nextId++
    return PartnerEntity(
        id = nextId,
        partner = "Dealer",
        title = title ?: "",
        linkKey = linkKey,
        linkImage = linkImage,
        imageUrl = imageUrl
    )
}

/**
 * Same as the dealer converter, but tagged "Provider". It draws from the same PartnerEntity.nextId
 * counter.
 */
fun ProviderDto.toProviderEntity(): PartnerEntity {
    val nextId = PartnerEntity.nextId++
    return PartnerEntity(
        id = nextId,
        partner = "Provider",
        title = title ?: "",
        linkKey = linkKey,
        linkImage = linkImage,
        imageUrl = imageUrl
    )
}

/**
 * Same as the dealer converter, but tagged "DKey". It draws from the same PartnerEntity.nextId
 * counter.
 */
fun DKeyDto.toDKeyEntity(): PartnerEntity {
    val nextId = PartnerEntity.nextId++
    return PartnerEntity(
        id = nextId,
        partner = "DKey",
        title = title ?: "",
        linkKey = linkKey,
        linkImage = linkImage,
        imageUrl = imageUrl
    )
}

// Конвертеры: Entity -> Domain
fun PartnerEntity.toDealer(): Dealer = Dealer(id, title, linkKey, linkImage, imageUrl)
/**
 * None of these converters checks the partner tag, so any PartnerEntity converts to any of the
 * three types. The caller must pick the converter that matches the entity's tag.
 */
fun PartnerEntity.toProvider(): Provider = Provider(id, title, linkKey, linkImage, imageUrl)
/**
 * Same positional mapping as toDealer: id, title, linkKey, linkImage, imageUrl.
 */
fun PartnerEntity.toDKey(): DKey = DKey(id, title, linkKey, linkImage, imageUrl)

// Конвертеры: Domain -> Entity
fun Dealer.toPartnerEntity(): PartnerEntity = PartnerEntity(id, "Dealer", title, linkKey, linkImage, imageUrl)
/**
 * Arguments are positional: id, partner tag, title, linkKey, linkImage, imageUrl. Reordering
 * PartnerEntity's constructor parameters would silently swap the string fields.
 */
fun Provider.toPartnerEntity(): PartnerEntity = PartnerEntity(id, "Provider", title, linkKey, linkImage, imageUrl)
/**
 * The domain id is kept, so writing back updates the existing partner row instead of using up a
 * new counter value.
 */
fun DKey.toPartnerEntity(): PartnerEntity = PartnerEntity(id, "DKey", title, linkKey, linkImage, imageUrl)

/**
 * Takes the next AccessEntity.nextId. type, time and message are copied without defaults, so nulls
 * from the DTO reach the entity as nulls.
 */
fun AccessDto.toAccessEntity(): AccessEntity {
    val nextId = AccessEntity.nextId++
    return AccessEntity(
        id = nextId,
        type = type,
        time = time,
        message = message
    )
}

/**
 * Plain copy that keeps the id.
 */
fun AccessEntity.toAccess(): Access {
    return Access(
        id = id,
        type = type,
        time = time,
        message = message
    )
}

/**
 * Plain copy that keeps the id. No counter is used.
 */
fun Access.toAccessEntity(): AccessEntity {
    return AccessEntity(
        id = id,
        type = type,
        time = time,
        message = message
    )
}

// ============================================================================
// BROADCAST (ЭФИРЫ)
// ============================================================================

/**
 * Преобразование BroadcastEntity (БД) -> Broadcast (Domain)
 */
fun BroadcastEntity.toBroadcast(): Broadcast {
    // A null expirationDate becomes "0000-00-00 00:00:00" with one space, so the domain Broadcast
    // always has a date string. The other fields are copied unchanged.
    return Broadcast(
        code = code,
        address = address,
        color = color,
        icon = icon,
        nickname = nickname,
        uid = uid,
        indexNumber = indexNumber,
        codeMp = codeMp,
        online = online,
        record = record,
        srv = srv,
        protocol = protocol,
        expirationDate = expirationDate ?: "0000-00-00 00:00:00",
        recordStoragePeriod = recordStoragePeriod
    )
}

/**
 * expirationDate is copied as it is. A placeholder set by toBroadcast is therefore stored as that
 * string, not as null.
 */
fun Broadcast.toBroadcastEntity(): BroadcastEntity {
    return BroadcastEntity(
        code = code,
        address = address,
        color = color,
        icon = icon,
        nickname = nickname,
        uid = uid,
        indexNumber = indexNumber,
        codeMp = codeMp,
        online = online,
        record = record,
        srv = srv,
        protocol = protocol,
        expirationDate = expirationDate,
        recordStoragePeriod = recordStoragePeriod
    )
}

/**
 * indexNumber and codeMp follow the same parse rule: "" and null give 0, "7" gives 7, and other
 * text throws NumberFormatException. Text fields default to "". uid, online, record, srv, protocol
 * and recordStoragePeriod pass through without defaults.
 */
fun BroadcastDto.toBroadcast(): Broadcast {
    return Broadcast(
        code = this.code ?: "",
        address = this.address ?: "",
        color = this.color ?: "",
        icon = this.icon ?: "",
        nickname = this.nickname ?: "",
        uid = this.uid,
        indexNumber = if (indexNumber == "") 0 else indexNumber?.toInt() ?: 0,
        codeMp = if (codeMp == "") 0 else codeMp?.toInt() ?: 0,
        online = this.online,
        record = this.record,
        srv = this.srv,
        protocol = this.protocol,
        expirationDate = this.expirationDate ?: "0000-00-00 00:00:00",
        recordStoragePeriod = this.recordStoragePeriod
    )
}

// ============================================================================
// NOTIFICATION (УВЕДОМЛЕНИЯ)
// ============================================================================

fun NotificationEntity.toNotification(): Notification {
    // Field-for-field copy that keeps the stored id. No defaults are applied.
    return Notification(
        id = id,
        type = type,
        body = body,
        time = time,
        date = date,
        viewed = viewed,
        download = download
    )
}

/**
 * isAwaKey comes from the parameter, which defaults to false, not from anything stored on the
 * entity. Reading an entity back without passing true gives false.
 */
fun ParentKeyEntity.toParentKey(isAwaKey : Boolean = false): ParentKey {
    return ParentKey(
        id = id,
        name = name,
        keyCode = keyCode,
        expirationDate = expirationDate,
        idContact = idContact,
        phoneNumber = phoneNumber,
        options = options,
        isAwaKey = isAwaKey
    )
}

/**
 * isAwaKey must be passed explicitly. The receiver's own isAwaKey is not what gets stored.
 */
fun ParentKey.toParentKeyEntity(isAwaKey : Boolean): ParentKeyEntity {
    return ParentKeyEntity(
        id = id,
        name = name,
        keyCode = keyCode,
        expirationDate = expirationDate,
        idContact = idContact,
        phoneNumber = phoneNumber,
        options = options,
        isAwaKey = isAwaKey

    )
}

/**
 * The id comes from ParentKeyEntity.nextId but is placed directly on the domain model, so storing
 * it later keeps that id. options is joined with "," without a null check, so ["x","y"] becomes
 * "x,y". A null phoneNumber becomes "".
 */
fun ParentKeyDto.toParentKey(isAwaKey : Boolean): ParentKey {
    val nextId = ParentKeyEntity.nextId++
    return ParentKey(
        id = nextId,
        name = this.name,
        keyCode = this.keyCode,
        expirationDate = this.expirationDate,
        idContact = this.idContact,
        phoneNumber = this.phoneNumber ?: "",
        options = this.options.joinToString(separator = ","),
        isAwaKey = isAwaKey

    )
}


// ============================================================================
// OPTIONS (ОПЦИИ)
// ============================================================================
fun MqttOptionDto.toOptionsEntity(): OptionsEntity {
    // Every option DTO converter below draws from the one OptionsEntity.nextId counter. If it
    // stands at 1, converting an mqtt option and then a ble option gives ids 1 and 2. The type
    // string is the only thing that tells the stored options apart.
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "mqtt",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

/**
 * Tagged "ble". It follows the same shared-counter rule as the mqtt converter.
 */
fun BleOptionDto.toOptionsEntity(): OptionsEntity {
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "ble",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 3. Key Option
fun KeyOptionDto.toOptionsEntity(): OptionsEntity {
    // Tagged "key". text and both image fields are copied unchanged.
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "key",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 4. Photo Call (фотозвонок)
fun PhotoCallDto.toOptionsEntity(): OptionsEntity {
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "photoCall",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 5. Master Key
fun MasterKeyOptionsDto.toOptionsEntity(): OptionsEntity {
    // Tagged "masterKey". Readers that filter options by type must use this exact string.
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "masterKey",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 6. QR Option
fun QrOptionDto.toOptionsEntity(): OptionsEntity {
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "qr",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 7. Video Translate (видео-трансляция)
fun TranslationOptionDto.toOptionsEntity(): OptionsEntity {
    // Tagged "videoTranslate", which differs from the DTO class name. Code that looks up this
    // option must use the tag string, not the class name.
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "videoTranslate",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 8. Video Call New (видеозвонок новый)
fun VideoCallDto.toOptionsEntity(): OptionsEntity {
    // Tagged "videoCallNew". Lookups must use this exact string.
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "videoCallNew",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 9. Face ID
fun FaceIdDto.toOptionsEntity(): OptionsEntity {
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "faceId",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 10. Digital Intercom (цифровой домофон)
fun DigitalIntercomDto.toOptionsEntity(): OptionsEntity {
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "digitalIntercom",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 11. Parental Control (родительский контроль)
fun ParentalControlDto.toOptionsEntity(): OptionsEntity {
    // Tagged "parentalControl". The AWA variant further down uses the separate tag
    // "parentalControlAWA", so the two are never merged.
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "parentalControl",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 12. Video Archive (архив видео)
fun VideoArchiveDto.toOptionsEntity(): OptionsEntity {
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "videoArchive",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 13. Special Access (особый доступ)
fun SpecialAccessDto.toOptionsEntity(): OptionsEntity {
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "specialAccess",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 14. Open Call (открытый вызов)
fun OpenCallOptionDto.toOptionsEntity(): OptionsEntity {
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "openCall",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 15. Parental Control AWA
fun ParentalControlAWADto.toOptionsEntity(): OptionsEntity {
    // Tagged "parentalControlAWA", which keeps it apart from the plain parental control option.
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "parentalControlAWA",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 16. Notifies Call (уведомления звонок)
fun NotifyCallDto.toOptionsEntity(): OptionsEntity {
    // Tagged "notifieCall", spelled exactly as shown. Any code that reads this option must match
    // this spelling.
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "notifieCall",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 17. Auto Open AWA
fun AutoOpenCallDto.toOptionsEntity(): OptionsEntity {
    // Tagged "autoOpenAWA" even though the DTO is AutoOpenCallDto. Lookups go by the tag, not by
    // the class name.
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "autoOpenAWA",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 18. No Install (без установки)
fun NoInstallDto.toOptionsEntity(): OptionsEntity {
    // NoInstallDto comes from a different package from the other option DTOs, but it maps to the
    // same OptionsEntity shape under the tag "noInstall".
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "noInstall",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 19. Open Link (открыть ссылку)
fun OpenLinkOptionDto.toOptionsEntity(): OptionsEntity {
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "openLink",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

// 20. Photo Archive (архив фото)
fun PhotoArchiveDto.toOptionsEntity(): OptionsEntity {
    // Tagged "photoArchive". It still advances the shared counter, so adding or removing any
    // option conversion shifts the ids of every option converted after it.
    val nextId = OptionsEntity.nextId++
    return OptionsEntity(
        id = nextId,
        type = "photoArchive",
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}

/**
 * Copies the stored id and type tag unchanged, so the domain Option can still be matched by the
 * same type strings assigned above.
 */
fun OptionsEntity.toOption(): Option{
    return Option(
        id = id,
        type = type,
        text = text,
        availableImage = availableImage,
        unavailableImage = unavailableImage
    )
}
