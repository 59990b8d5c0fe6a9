/*
 * Uploads images in two steps: a presigned URL and a public URL are first fetched from
 * ImageDataSource, then the bitmap or file is put to the signed URL through AwsS3DataSource. The
 * public URL is returned only after that upload succeeds. upload reports progress as a Flow of
 * ResponseState, while uploadImageToS3 and uploadAwsImages suspend and return plain URLs. Avatar
 * lists, profile image URLs and base64 deal images go straight to ImageDataSource.
 */
package app.repository

import android.graphics.Bitmap
import app.datasource.AwsS3DataSource
import app.datasource.ImageDataSource
import app.remote.ImageRepository
import com.torrorix.hotdeals.core.model.ResponseState
import com.torrorix.hotdeals.core.model.model.ImageUploadType
import com.torrorix.hotdeals.core.model.response.ImageUploadResponseDto
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Suppress("UNREACHABLE_CODE")
class ImageRepositoryImpl(val dataSource: ImageDataSource, val awsDataSource: AwsS3DataSource) :
	ImageRepository {

	override fun upload(
		type: ImageUploadType,
		bitmap: Bitmap?,
		file: File?,
		contentType: String
	): Flow<ResponseState<ImageUploadResponseDto>> = flow {
		// The nested collect means the S3 upload starts only after a Success carrying a presigned
		// URL. Every error becomes the same fixed message, and the original cause is dropped.
		dataSource.getPresignedUrl(imageUploadType = type, contentType = contentType)
			.collect { response ->
				when (response) {
					is ResponseState.Error -> emit(ResponseState.Error("Hata"))
					is ResponseState.Loading -> emit(ResponseState.Loading(response.loading))
					is ResponseState.Success -> {
						val url = response.data.signedUrl
						// With no signed URL there is nowhere to upload to, so the flow reports an
						// error.
						if (url == null) {
							emit(ResponseState.Error("Hata"))
						} else {
							val publicUrl = response.data.publicUrl
							awsDataSource.uploadImageFlow(url, bitmap, file).collect { uploadResponse ->
								when (uploadResponse) {
									is ResponseState.Error -> {
										emit(ResponseState.Error("Hata"))
									}
									is ResponseState.Loading -> emit(ResponseState.Loading(uploadResponse.loading))
									is ResponseState.Success -> {
										// The public URL comes from the presign response, not from
										// the upload response.
										emit(ResponseState.Success(ImageUploadResponseDto(publicUrl)))
									}

									else -> {

									}
								}
							}
						}
					}

					else -> {

					}
				}
			}
	}

	override suspend fun uploadAwsImages(
		scope: CoroutineScope,
		uploadType: ImageUploadType,
		files: List<File>,
		contentType: String
	): List<String> {
		// Each file gets its own async job in the caller's scope. URLs are added as the jobs
		// finish, so the list follows completion order, not the order of files.
		val publicUrls = mutableListOf<String>()
		val jobs = mutableListOf<Deferred<Unit>>()
		for (file in files) {
			jobs.add(scope.async {
				val publicUrl = uploadImageToS3(
					uploadType = uploadType,
					bitmap = null,
					file = file,
					contentType = contentType
				)
				// Failed uploads are left out of the result
				if (publicUrl != null) {
					publicUrls.add(publicUrl)
				}
			})
		}
		// awaitAll rethrows the first failure of any job instead of returning a partial list.
		jobs.awaitAll()
		return publicUrls
	}

	override suspend fun uploadBase64Images(
		scope: CoroutineScope,
		base64Images: List<String>
	) = dataSource.saveDealImages(scope, base64Images)

	override fun imageListFlow() = dataSource.getAvatarList()

	override fun saveImageUrl(imageUrl: String) = dataSource.setProfileImage(imageUrl)

	override suspend fun uploadImageToS3(
		uploadType: ImageUploadType, bitmap: Bitmap?, file: File?, contentType: String
	): String? {
		val presignedUrl = dataSource.fetchPresignedUrl(uploadType, contentType)
		return if (presignedUrl == null) {
			null
		} else {
			// The public URL is returned only when uploadImage yields exactly true; a false or
			// null result gives null.
			if (
				awsDataSource.uploadImage(presignedUrl.signedUrl ?: "", bitmap, file) == true
			) presignedUrl.publicUrl else null
		}
	}
}
