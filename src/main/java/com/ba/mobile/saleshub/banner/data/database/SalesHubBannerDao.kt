/*
 * Caches a sales hub banner in Room together with a validity row that records its expiry time and
 * the request it answered. saveBanner clears both tables and writes the new pair. getValidBanner
 * then finds an unexpired row for the same request, whose bannerId can be looked up with
 * getBannerById.
 */
package com.ba.mobile.saleshub.banner.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.ba.mobile.saleshub.banner.data.network.request.SalesHubBannerRequest
import unnamed.SalesHubBannerEntity
import unnamed.SalesHubBannerValidUntilEntity

@Dao
interface SalesHubBannerDao {

    /**
     * The deletes and inserts run as one Room transaction, so a failure part way rolls back to the
     * previous cache.
     */
    @Transaction
    suspend fun saveBanner(
        banner: SalesHubBannerEntity?,
        validUntil: Long,
        request: SalesHubBannerRequest
    ) {
        // Delete previous cache
        deleteAllBanners()
        deleteAllValidUntil()

        // A null banner still stores a validity row with a null bannerId, caching "no banner" for
        // this request until validUntil.
        val bannerId = banner?.let {
            insertBanner(it)
        }

        insertValidUntil(
            SalesHubBannerValidUntilEntity(
                bannerId = bannerId,
                validUntil = validUntil,
                request = request
            )
        )
    }

    /**
     * Matches only when valid_until is at or after timeNow. For example, valid_until 1000 matches
     * timeNow 1000 but not 1001.
     */
    @Query("SELECT * FROM sales_hub_banner_valid_until WHERE valid_until >= (:timeNow) AND request == (:request) LIMIT 1")
    suspend fun getValidBanner(
        timeNow: Long,
        request: SalesHubBannerRequest
    ): SalesHubBannerValidUntilEntity?

    @Query("DELETE FROM sales_hub_banner")
    suspend fun deleteAllBanners()

    @Query("DELETE FROM sales_hub_banner_valid_until")
    suspend fun deleteAllValidUntil()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertValidUntil(
        entity: SalesHubBannerValidUntilEntity?
    ): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBanner(
        entity: SalesHubBannerEntity?
    ): Long

    @Query("SELECT * FROM sales_hub_banner WHERE id == (:bannerId)")
    suspend fun getBannerById(bannerId: Long): SalesHubBannerEntity?
}
