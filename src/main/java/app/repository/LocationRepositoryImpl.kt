package app.repository

import app.datasource.AppDataSource
import app.remote.LocationRepository

/**
 * Forwards to AppDataSource and returns whatever getLatestStoryList produces.
 */
class LocationRepositoryImpl(private val dataSource: AppDataSource) : LocationRepository {
	override fun stories() = dataSource.getLatestStoryList()
}
