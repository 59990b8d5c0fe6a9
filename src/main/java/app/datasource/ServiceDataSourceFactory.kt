/*
 * Builds the data-source layer from network clients. Each method wraps one client in an
 * app.datasource.service class and returns it as the matching app.datasource interface. All
 * methods but createAwsDataSource take the HotDealsApi, and that one takes an ImageUploadService.
 * The class keeps no state and makes a new object on each call, and the results are what
 * RepositoryFactory's methods take as input.
 */
package app.datasource

import app.datasource.AppDataSource
import app.datasource.AwsS3DataSource
import app.datasource.CommentSource
import app.datasource.ConfigDataSource
import app.datasource.RemoteDataSource
import app.datasource.DeepLinkSource
import app.datasource.FeedbackDataSource
import app.datasource.ImageDataSource
import app.datasource.SettingsDataSource
import app.datasource.TagDataSource
import app.datasource.UserDataSource
import app.network.adapter.HotDealsApi
import app.datasource.service.CommentRepositoryImpl
import app.datasource.service.DealRepositoryImpl
import app.datasource.service.DeepLinkRepositoryImpl
import app.datasource.service.DiscoverRepository
import app.datasource.service.FeedBackRepository
import app.datasource.service.ImageRepository
import app.datasource.service.ImageUploadRepository
import app.datasource.service.LatestStoryRepositoryImpl
import app.datasource.service.ProfileRepository
import app.datasource.service.SettingsRepository
import app.datasource.service.TagRepositoryImpl
import upload.ImageUploadService

class ServiceDataSourceFactory {

    fun createFeedDataSource(api: HotDealsApi): DeepLinkSource {
        return DeepLinkRepositoryImpl(api)
    }

    fun createDealDataSource(api: HotDealsApi): RemoteDataSource {
        return DealRepositoryImpl(api)
    }

    /**
     * Returns the service ProfileRepository as a UserDataSource, and
     * RepositoryFactory.createDealRepository is the method that accepts this type.
     */
    fun createUserDataSource(api: HotDealsApi): UserDataSource {
        return ProfileRepository(api)
    }

    fun createProfileDataSource(api: HotDealsApi): AppDataSource {
        return LatestStoryRepositoryImpl(api)
    }

    fun createSettingsDataSource(api: HotDealsApi): SettingsDataSource {
        return SettingsRepository(api)
    }

    fun createFollowDataSource(api: HotDealsApi): TagDataSource {
        return TagRepositoryImpl(api)
    }

    /**
     * ImageRepository here is the app.datasource.service class, not the app.remote.ImageRepository that
     * RepositoryFactory returns.
     */
    fun createSearchDataSource(api: HotDealsApi): ImageDataSource {
        return ImageRepository(api)
    }

    /**
     * This is the only method not fed by HotDealsApi. Its result pairs with
     * createSearchDataSource's result in RepositoryFactory.createAwsRepository.
     */
    fun createAwsDataSource(api: ImageUploadService): AwsS3DataSource {
        return ImageUploadRepository(api)
    }

    fun createNotificationDataSource(api: HotDealsApi): CommentSource {
        return CommentRepositoryImpl(api)
    }

    /**
     * The class named DiscoverRepository serves as the ConfigDataSource that
     * RepositoryFactory.createMessageRepository takes.
     */
    fun createCacheDataSource(api: HotDealsApi): ConfigDataSource {
        return DiscoverRepository(api)
    }

    fun createSettingDataSource(api: HotDealsApi): FeedbackDataSource {
        return FeedBackRepository(api)
    }
}
