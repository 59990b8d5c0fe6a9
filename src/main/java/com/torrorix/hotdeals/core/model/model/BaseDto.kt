/*
 * Shared parent that marks subclass DTOs as java.io.Serializable.
 */
package com.torrorix.hotdeals.core.model.model

import java.io.Serializable

abstract class BaseDto : Serializable
