package com.ba.mobile.connect

import unnamed.ei4

object ConnectModule {

    /**
     * Each call builds a new ObsoleteUrlFactory from the result of defaultBuilder.c().
     */
    fun createObsoleteUrlFactory(
        defaultBuilder: ei4.a
    ): ObsoleteUrlFactory =
        ObsoleteUrlFactory(defaultBuilder.c())

}
