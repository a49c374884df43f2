package unnamed

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A view model whose Rx requests live as long as it does: subscriptions added to [disposables]
 * are disposed when the view model is cleared. A request slot is idle when it holds no
 * subscription or a disposed one.
 */
open class BaseViewModel : ViewModel() {

    protected val disposables = CompositeDisposable()

    protected fun isIdle(disposable: Disposable?): Boolean = disposable == null || disposable.isDisposed

    /**
     * Disposes the subscription and drops it from [disposables], so its slot is idle again.
     */
    protected fun clearDisposable(disposable: Disposable?) {
        if (disposable != null) {
            disposables.remove(disposable)
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
