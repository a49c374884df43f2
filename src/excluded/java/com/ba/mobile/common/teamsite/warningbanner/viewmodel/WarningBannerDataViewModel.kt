/*
 * Supplies warning banner data to observers through LiveData, either built on the device from
 * route restriction rules when a temporary switch is on or downloaded through the repository.
 * fetchWarningBanner routes requestWarningBanner's callbacks to onDownloadSuccess, which posts
 * usable data to warningBannerLiveData, and to onDownloadFailed, which logs and posts to
 * errorLiveData. A single stored subscription tracks the download in flight. A new download starts
 * only when isIdle accepts that subscription, unless isWarningBannerNeeded makes the current one
 * be disposed first.
 */
package com.ba.mobile.common.teamsite.warningbanner.viewmodel

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import unnamed.AppDataFirebaseRepository
import unnamed.BaseViewModel
import unnamed.Logger
import unnamed.MobileDatabase
import unnamed.ObservableConfigurer
import unnamed.Resource
import unnamed.RouteRestrictionRulesEngine
import unnamed.StringChecks
import unnamed.Subscription
import unnamed.TemporarySwitchesRepository
import unnamed.WarningBannerData
import unnamed.WarningBannerDataFactory
import unnamed.WarningBannerDataRepository
import unnamed.WarningBannerRouteRestrictionsRulesEngine

class WarningBannerDataViewModel @Inject constructor(
    private val warningBannerDataRepository: WarningBannerDataRepository,
    private val observableConfigurer: ObservableConfigurer,
    private val appDataFirebaseRepository: AppDataFirebaseRepository,
    private val temporarySwitchesRepository: TemporarySwitchesRepository,
    private val warningBannerRouteRestrictionsRulesEngine: WarningBannerRouteRestrictionsRulesEngine,
    private val routeRestrictionRulesEngine: RouteRestrictionRulesEngine
) : BaseViewModel() {

    /**
     * Subscription of the current download; requestWarningBanner checks it to drop duplicate
     * requests, and doFinally hands it to disposeCurrent when the stream ends.
     */
    private var disposable: Subscription? = null
    private val warningBannerLiveData = MutableLiveData<WarningBannerData>()
    /**
     * Filled only by onDownloadFailed; this class exposes no getter for it.
     */
    private val errorLiveData = MutableLiveData<Throwable>()

    fun getWarningBannerData(): MutableLiveData<WarningBannerData> {
        return warningBannerLiveData
    }

    private fun onDownloadFailed(throwable: Throwable?) {
        Logger.instance.error("Failed to download Warning Banner Data %s", throwable?.message)
        errorLiveData.postValue(throwable)
    }

    /**
     * Only a "SUCCESS" status with non-null data reaches the LiveData; any other status or a null
     * payload is dropped silently, so observers keep the last value.
     */
    private fun onDownloadSuccess(result: Resource<WarningBannerData>) {
        if (result.status() == "SUCCESS") {
            Logger.instance.debug("Successfully downloaded Warning Banner Data")
            val data = result.data() ?: return
            warningBannerLiveData.postValue(data)
        }
    }

    fun fetchWarningBanner(url: String, isWarningBannerNeeded: Boolean, mobileDatabase: MobileDatabase?) {
        requestWarningBanner(
            url,
            isWarningBannerNeeded,
            { result -> onDownloadSuccess(result) },
            { throwable -> onDownloadFailed(throwable) },
            mobileDatabase
        )
    }

    /**
     * The onSuccess and onFailure callbacks are used only on the download path below.
     */
    fun requestWarningBanner(
        url: String,
        isWarningBannerNeeded: Boolean,
        onSuccess: (Resource<WarningBannerData>) -> Unit,
        onFailure: (Throwable) -> Unit,
        mobileDatabase: MobileDatabase?
    ) {
        // Switch on: the banner data is built locally from the route restriction rules
        if (temporarySwitchesRepository.isLocalWarningBannerEnabled()) {
            // The local path posts straight to warningBannerLiveData without calling onSuccess,
            // and it ignores url and isWarningBannerNeeded.
            warningBannerLiveData.postValue(
                WarningBannerDataFactory(
                    warningBannerRouteRestrictionsRulesEngine,
                    routeRestrictionRulesEngine,
                    mobileDatabase
                ).create(appDataFirebaseRepository.getAppData())
            )
            return
        }
        // The blank-url check runs after the local branch, so an empty url still yields a locally
        // built banner.
        if (StringChecks.isBlank(url)) {
            Logger.instance.error("Empty URL passed. Not getting Warning Banner Data messages")
            return
        }
        if (isWarningBannerNeeded) {
            // A forced request disposes the running download so that the isIdle check below lets a
            // fresh one start.
            disposeCurrent(disposable)
        }
        if (isIdle(disposable)) {
            // The field is assigned from subscribe's result, and doFinally reads that field when
            // the stream terminates; the subscription is also added to the inherited disposables.
            disposable = observableConfigurer.configure<Resource<WarningBannerData>>(
                warningBannerDataRepository.getWarningBannerData(
                    url, isWarningBannerNeeded,
                    mobileDatabase
                )
            )
                .doFinally { disposeCurrent(disposable) }
                .subscribe(
                    { response: Resource<WarningBannerData> -> onSuccess(response) },
                    { throwable: Throwable -> onFailure(throwable) }
                ).also {
                    it?.let { subscription -> disposables.add(subscription) }
                }
            return
        }
        // Reached, for example, when a download is still running and isWarningBannerNeeded is
        // false.
        Logger.instance.warn("Warning Banner Data API request already in progress. Ignoring a duplicate request")
    }
}
