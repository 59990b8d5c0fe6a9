/*
 * Maps each TagRepository operation onto a TagDataSource call with the same arguments. It keeps no
 * state and adds no dispatcher or error handling.
 */
package app.repository

import app.datasource.TagDataSource
import app.remote.TagRepository
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.request.BaseRequestDto

class TagRepositoryImpl(private val dataSource: TagDataSource) : TagRepository {

	override fun observeTags() = dataSource.getAllTags()

	override fun getTags() = dataSource.getTagSummary()

	override fun unsubscribeTag(dto: TagDto) = dataSource.unsubscribeTag(dto)

	/**
	 * Only the tag name is sent; no DTO is built here.
	 */
	override fun createTag(name: String) = dataSource.addTag(name)

	override fun subscribeTag(dto: TagDto) = dataSource.subscribeTag(dto)

	override fun getSubscribedTags(requestDto: BaseRequestDto) = dataSource.getTagList(requestDto)
}
