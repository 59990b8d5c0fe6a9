/*
 * Exposes the discover list from ConfigDataSource through the ConfigRepository interface.
 */
package app.repository

import app.datasource.ConfigDataSource
import app.remote.ConfigRepository

class ConfigRepositoryImpl(private val dataSource: ConfigDataSource) : ConfigRepository {
    override fun observeDiscover() = dataSource.getDiscoverList()
}
