/*
 * Stores partner rows keyed by ID. getPartnerByKeyId streams one row as a Flow, and the two
 * REPLACE inserts write either a single entity or a list.
 */
package com.prinonex.core.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prinonex.core.data.local.entity.PartnerEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PartnerDao {
    @Query("select * from ${PartnerEntity.TABLE_NAME} where ${PartnerEntity.ID} = :partnerId")
    fun getPartnerByKeyId(partnerId: Int): Flow<PartnerEntity?>

    /**
     * Matches by SQL equality on all five columns, so a NULL column never matches and any
     * differing field gives an empty list; limit 1 keeps at most one id. Parameters bind by name,
     * not by order.
     */
    @Query("select ${PartnerEntity.ID} from ${PartnerEntity.TABLE_NAME} where ${PartnerEntity.LINK_KEY} = :linkKey and ${PartnerEntity.LINK_IMAGE} = :linkImg and ${PartnerEntity.PARTNER_TYPE} = :partnerType and ${PartnerEntity.TITLE} = :title and ${PartnerEntity.IMAGE_URL} = :imageUrl limit 1")
    fun getPartnersIdsByFields(
        partnerType: String,
        title: String,
        linkKey: String,
        linkImg: String,
        imageUrl: String,
    ): List<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(partnerEntity: PartnerEntity)

    @Query("delete from ${PartnerEntity.TABLE_NAME}")
    suspend fun deleteAllPartners()

    @Query("delete from ${PartnerEntity.TABLE_NAME} where ${PartnerEntity.ID} = :code")
    suspend fun deletePartnerByCode(code: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPartners(partners: List<PartnerEntity>)

}
