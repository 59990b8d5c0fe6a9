package app.remote

import app.datasource.RemoteDataSource

/**
 * Forwards every call to the given remote data source.
 */
class ForwardingRemoteSource(remoteDataSource :RemoteDataSource): RemoteDataSource by remoteDataSource
