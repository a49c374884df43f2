/*
 * A view model that is a LockFreeQueue of BaseScreenState, built with false.
 */
package unnamed

class BaseScreenViewModel : LockFreeQueue<BaseScreenState>(false)
