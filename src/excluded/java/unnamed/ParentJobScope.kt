/*
 * Extends fw2 with one method for attaching a parent job of type zm4.
 */
package unnamed

@ExperimentalMarker
internal interface ParentJobScope : fw2 {
    public fun attachParentJob(parentJob: zm4)
}
