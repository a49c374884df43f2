package com.ba.mobile.connect

import okhttp3.OkHttpClient

object ConnectModule {

    /**
     * Each call builds a new ObsoleteUrlFactory from the result of defaultBuilder.build().
     */
    fun createObsoleteUrlFactory(
        defaultBuilder: OkHttpClient.Builder
    ): ObsoleteUrlFactory =
        ObsoleteUrlFactory(defaultBuilder.build())

}
