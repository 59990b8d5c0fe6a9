/*
 * Turns data-source objects into repository objects. Each method wraps the one data source it is
 * given (two for images) in a concrete class and returns it as an app.remote type. The class holds
 * no state, so its methods can be called in any order, and every call builds a new instance. Its
 * parameter types are the same interfaces that ServiceDataSourceFactory returns, which lets the
 * two factories chain from API client to data source to repository.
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
import app.remote.ConfigRepository
import app.remote.DeepLinkRepository
import app.remote.FeedbackRepository
import app.remote.ForwardingRemoteSource
import app.remote.ImageRepository
import app.remote.LocationRepository
import app.remote.ProfileRepository
import app.remote.SettingsRepository
import app.remote.TagRepository
import app.repository.AppLinkRepository
import app.repository.CommentRepository
import app.repository.ConfigRepositoryImpl
import app.repository.FeedbackRepositoryImpl
import app.repository.ImageRepositoryImpl
import app.repository.LocationRepositoryImpl
import app.repository.SettingsRepositoryImpl
import app.repository.TagRepositoryImpl
import app.repository.UserRepositoryImpl

class RepositoryFactory {

    /**
     * Wraps the given DeepLinkSource in AppLinkRepository and returns it as the app.remote
     * DeepLinkRepository interface.
     */
    fun createFeedRepository(dataSource: DeepLinkSource): DeepLinkRepository {
        return AppLinkRepository(dataSource)
    }

    /**
     * ProfileRepository here is app.remote.ProfileRepository, a different type from the
     * app.datasource.service class with the same name.
     */
    fun createDealRepository(dataSource: UserDataSource): ProfileRepository {
        return UserRepositoryImpl(dataSource)
    }

    fun createProfileRepository(dataSource: AppDataSource): LocationRepository {
        return LocationRepositoryImpl(dataSource)
    }

    fun createSettingsRepository(dataSource: SettingsDataSource): SettingsRepository {
        return SettingsRepositoryImpl(dataSource)
    }

    fun createFollowRepository(dataSource: TagDataSource): TagRepository {
        return TagRepositoryImpl(dataSource)
    }

    /**
     * Unlike the other methods, this one declares the concrete ForwardingRemoteSource as its
     * return type, so callers get that class rather than an interface.
     */
    fun createSearchRepository(dataSource: RemoteDataSource): ForwardingRemoteSource {
        return ForwardingRemoteSource(dataSource)
    }

    /**
     * Needs both sources, which are passed to ImageRepositoryImpl as the image data source first
     * and the AWS S3 source second.
     */
    fun createAwsRepository(
        dataSource: ImageDataSource,
        awsDataSource: AwsS3DataSource
    ): ImageRepository {
        return ImageRepositoryImpl(dataSource, awsDataSource)
    }

    /**
     * The return type is written in full because the simple name CommentRepository is imported as
     * the app.repository class built here.
     */
    fun createNotificationRepository(dataSource: CommentSource): app.remote.CommentRepository {
        return CommentRepository(dataSource)
    }

    fun createMessageRepository(dataSource: ConfigDataSource): ConfigRepository {
        return ConfigRepositoryImpl(dataSource)
    }

    /**
     * This is separate from createSettingsRepository: it takes a FeedbackDataSource and returns a
     * FeedbackRepository.
     */
    fun createSettingRepository(dataSource: FeedbackDataSource): FeedbackRepository {
        return FeedbackRepositoryImpl(dataSource)
    }
}
