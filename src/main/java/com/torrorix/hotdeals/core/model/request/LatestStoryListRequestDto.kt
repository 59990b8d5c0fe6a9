/*
 * Declares no fields of its own, so it carries only what BaseRequestDto holds.
 */
package com.torrorix.hotdeals.core.model.request

class LatestStoryListRequestDto : BaseRequestDto()
