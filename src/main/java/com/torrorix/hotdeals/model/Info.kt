package com.torrorix.hotdeals.model

data class Info(val text: String) {

    // Counts how many instances have been created.
    init {
        counter++;
    }

    companion object {
        /**
         * Shared by all instances; copy() also increments it, since it calls the constructor.
         */
        var counter = 0
    }
}
