/*
 * Each method asks the given Retrofit to create one service interface, so both share that
 * Retrofit's base URL, client and converters.
 */
package app.network.di

import app.network.adapter.HotDealsApi
import retrofit2.Retrofit
import upload.ImageUploadService

/**
 * Builds the two Retrofit services.
 */
class AddDealScreenKt {
    fun provideApiService(retrofit: Retrofit): ImageUploadService =
        retrofit.create(ImageUploadService::class.java)

    fun provideSyncService(retrofit: Retrofit): HotDealsApi =
        retrofit.create(HotDealsApi::class.java)
}
