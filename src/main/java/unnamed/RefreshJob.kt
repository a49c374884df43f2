package unnamed

import kotlinx.coroutines.Job

/**
 * The job of a home module's on-demand refresh, as its view model's intent returns it.
 */
typealias RefreshJob = Job
