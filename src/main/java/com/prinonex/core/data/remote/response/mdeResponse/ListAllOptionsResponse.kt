/*
 * Describes the JSON body of a response that lists option settings, with one nullable block per
 * feature, for Gson to fill by reflection. Each property is bound to its JSON key through
 * @SerializedName, so a Kotlin property name can change freely, but each key string must match the
 * payload's field name exactly. The class holds no logic, and callers read the fields after
 * deserialization.
 */
package com.prinonex.core.data.remote.response.mdeResponse

import com.google.gson.annotations.SerializedName
import com.prinonex.core.data.remote.entity.NoInstallDto
import com.prinonex.core.data.remote.entity.mdeDto.AutoOpenCallDto
import com.prinonex.core.data.remote.entity.mdeDto.BleOptionDto
import com.prinonex.core.data.remote.entity.mdeDto.DigitalIntercomDto
import com.prinonex.core.data.remote.entity.mdeDto.FaceIdDto
import com.prinonex.core.data.remote.entity.mdeDto.KeyOptionDto
import com.prinonex.core.data.remote.entity.mdeDto.MasterKeyOptionsDto
import com.prinonex.core.data.remote.entity.mdeDto.MqttOptionDto
import com.prinonex.core.data.remote.entity.mdeDto.NotifyCallDto
import com.prinonex.core.data.remote.entity.mdeDto.OpenCallOptionDto
import com.prinonex.core.data.remote.entity.mdeDto.OpenLinkOptionDto
import com.prinonex.core.data.remote.entity.mdeDto.ParentalControlAWADto
import com.prinonex.core.data.remote.entity.mdeDto.ParentalControlDto
import com.prinonex.core.data.remote.entity.mdeDto.PhotoArchiveDto
import com.prinonex.core.data.remote.entity.mdeDto.PhotoCallDto
import com.prinonex.core.data.remote.entity.mdeDto.QrOptionDto
import com.prinonex.core.data.remote.entity.mdeDto.SpecialAccessDto
import com.prinonex.core.data.remote.entity.mdeDto.TranslationOptionDto
import com.prinonex.core.data.remote.entity.mdeDto.VideoArchiveDto
import com.prinonex.core.data.remote.entity.mdeDto.VideoCallDto

/**
 * Every property is nullable because any key can be missing from the JSON, and Gson then leaves
 * that property null, so callers must check each block before using it. Only the keys listed here
 * are read, and any other key in the payload is ignored.
 */
data class ListAllOptionsResponse(
    @SerializedName("mqtt")
    val mqttOption: MqttOptionDto?,
    @SerializedName("ble")
    val bleOption: BleOptionDto?,
    @SerializedName("qr")
    val qrCodeOption: QrOptionDto?,
    @SerializedName("videoTranslate")
    val videoTranslationOption: TranslationOptionDto?,
    @SerializedName("videoCallNew")
    val videoCallOption: VideoCallDto?,
    @SerializedName("photoCall")
    val photoCallOption: PhotoCallDto?,
    @SerializedName("key")
    val keyOption: KeyOptionDto?,
    @SerializedName("masterKey")
    val isMasterKey: MasterKeyOptionsDto?,
    @SerializedName("photoArchive")
    val photoArchive: PhotoArchiveDto?,
    @SerializedName("faceID")
    val faceId: FaceIdDto?,
    @SerializedName("digitalIntercom")
    val digitalIntercom: DigitalIntercomDto?,
    @SerializedName("parentalControl")
    val parentalControl: ParentalControlDto?,
    @SerializedName("videoArchive")
    val videoArchive: VideoArchiveDto?,
    @SerializedName("specialAccess")
    val specialAccess: SpecialAccessDto?,
    @SerializedName("openLink")
    val openLink: OpenLinkOptionDto?,
    @SerializedName("openCall")
    val openCall: OpenCallOptionDto?,
    @SerializedName("parentalControlAWA")
    val parentalControlAWADto: ParentalControlAWADto?,
    @SerializedName("notifieCall")
    val notifieCall: NotifyCallDto?,
    @SerializedName("autoOpenAWA")
    val autoOpenAWA: AutoOpenCallDto?,
    @SerializedName("noInstall")
    val noInstall: NoInstallDto?
)
