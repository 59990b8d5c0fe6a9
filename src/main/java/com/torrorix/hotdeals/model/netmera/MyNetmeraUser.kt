/*
 * Extends the base user profile with a nickname and three string lists. Each value sits in a
 * private Optional field under a short serialized key and can only be written through its setter.
 */
package com.torrorix.hotdeals.model.netmera

import com.netmera.NetmeraUser
import com.netmera.internal.Optional
import com.google.gson.annotations.SerializedName as c_2

class MyNetmeraUser : NetmeraUser() {

    @c_2("xu")
    private var nickname: Optional<String>? = null

    @c_2("wf")
    private var subscribedCategoryList: Optional<List<String>>? = null

    @c_2("ub")
    private var subscribedTagList: Optional<List<String>>? = null

    @c_2("iy")
    private var userTags: Optional<List<String>>? = null

    /**
     * Each setter replaces the initial null with whatever Optional.fromNullable builds from the
     * argument, so a null argument is wrapped rather than skipped.
     */
    fun setNickname(nickname: String?) {
        this.nickname = Optional.fromNullable(nickname)
    }

    fun setSubscribedCategoryList(subscribedCategoryList: List<String>?) {
        this.subscribedCategoryList = Optional.fromNullable(subscribedCategoryList)
    }

    fun setSubscribedTagList(subscribedTagList: List<String>?) {
        this.subscribedTagList = Optional.fromNullable(subscribedTagList)
    }

    fun setUserTags(userTags: List<String>?) {
        this.userTags = Optional.fromNullable(userTags)
    }
}
