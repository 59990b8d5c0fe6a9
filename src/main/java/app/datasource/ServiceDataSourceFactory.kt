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
import app.repository2.CommentRepositoryImpl
import app.repository2.DealRepositoryImpl
import app.repository2.DeepLinkRepositoryImpl
import app.repository2.DiscoverRepository
import app.repository2.FeedBackRepository
import app.repository2.ImageRepository
import app.repository2.ImageUploadRepository
import app.repository2.LatestStoryRepositoryImpl
import app.repository2.ProfileRepository
import app.repository2.SettingsRepository
import app.repository2.TagRepositoryImpl
import upload.ImageUploadService

/**
 * Each method builds a new instance on every call and caches nothing, so a caller that needs one
 * shared source must keep the result.
 */
class ServiceDataSourceFactory {

    fun createFeedDataSource(api: HotDealsApi): DeepLinkSource {
        return DeepLinkRepositoryImpl(api)
    }

    fun createDealDataSource(api: HotDealsApi): RemoteDataSource {
        return DealRepositoryImpl(api)
    }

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
     * ImageRepository here is the app.repository2 class, not the app.remote.ImageRepository that
     * RepositoryFactory returns.
     */
    fun createSearchDataSource(api: HotDealsApi): ImageDataSource {
        return ImageRepository(api)
    }

    /**
     * This is the only source built on the upload service instead of HotDealsApi. It supplies the
     * second argument of RepositoryFactory.createAwsRepository.
     */
    fun createAwsDataSource(api: ImageUploadService): AwsS3DataSource {
        return ImageUploadRepository(api)
    }

    fun createNotificationDataSource(api: HotDealsApi): CommentSource {
        return CommentRepositoryImpl(api)
    }

    fun createCacheDataSource(api: HotDealsApi): ConfigDataSource {
        return DiscoverRepository(api)
    }

    fun createSettingDataSource(api: HotDealsApi): FeedbackDataSource {
        return FeedBackRepository(api)
    }
}
