package app.repository

import app.datasource.TagDataSource
import app.remote.TagRepository
import com.torrorix.hotdeals.core.model.model.TagDto
import com.torrorix.hotdeals.core.model.request.BaseRequestDto

/**
 * Every method forwards one-to-one to TagDataSource with its arguments unchanged.
 */
class TagRepositoryImpl(private val dataSource: TagDataSource) : TagRepository {

	override fun getAllTags() = dataSource.getAllTags()

	override fun getTagSummary() = dataSource.getTagSummary()

	override fun createTag(dto: TagDto) = dataSource.createTag(dto)

	override fun getTagByName(name: String) = dataSource.getTagByName(name)

	override fun updateTag(dto: TagDto) = dataSource.updateTag(dto)

	/**
	 * Paging and filter details travel inside BaseRequestDto; this layer does not inspect them.
	 */
	override fun getTagList(requestDto: BaseRequestDto) = dataSource.getTagList(requestDto)
}
