/*
 * Abstract database type whose subclass must supply a MovieDao and a MovieBucketDao.
 */
package com.ba.mobile.core.room;

import unnamed.MovieBucketDao;
import unnamed.MovieDao;
import unnamed.bt;

public abstract class IFEDatabase extends bt {

    public abstract MovieDao movieDao();

    public abstract MovieBucketDao movieBucketDao();

}
