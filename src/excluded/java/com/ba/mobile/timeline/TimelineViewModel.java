/*
 * Loads timeline cards for a booking through the repository and publishes each result through an
 * observable value as one shared view state. Statuses include SUCCESS, ERROR, NO_INTERNET,
 * OAUTH_ERROR and REFRESH_NEEDED. A prefetch request first asks the repository whether loading is
 * needed and fetches only when it is, while a plain request fetches at once. Loaded cards are kept
 * so that a repeating timer can advance one item of the countdown card and republish the same
 * list. Each subscription handle is added to the inherited callback registry, which is cleared
 * when the view model is cleared.
 */
package com.ba.mobile.timeline;

import android.util.Log;

import com.ba.mobile.BaseViewModel;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AuthTokenException;
import unnamed.CardType;
import unnamed.CountdownItem;
import unnamed.HttpStatusException;
import unnamed.IntervalSource;
import unnamed.ObservableValue;
import unnamed.RefreshStatus;
import unnamed.SchedulerProvider;
import unnamed.SubscriptionHandle;
import unnamed.TimelineCard;
import unnamed.TimelineRepository;
import unnamed.TimelineResponse;
import unnamed.TimelineViewState;
import unnamed.TimerConfig;

public class TimelineViewModel extends BaseViewModel {

  private static final String TAG = "TimelineViewModel";
  /**
   * Holds a single view state object that every post mutates and sets again, so fields set by an
   * earlier post, such as cards or the refresh status, stay in place when a later post changes
   * only the status.
   */
  private final ObservableValue<TimelineViewState> liveData = new ObservableValue<>();
  private TimelineRepository repository;
  private TimelineViewState viewState;

  private SubscriptionHandle prefetchDisposable;
  private SubscriptionHandle timelineDisposable;

  private SubscriptionHandle timerDisposable;
  private SubscriptionHandle refreshDisposable;

  private List<TimelineCard> cards;
  private SchedulerProvider timer;
  private TimelineCard countdownCard;

  public TimelineViewModel(TimelineRepository repository, SchedulerProvider timer) {
    this.repository = repository;
    this.timer = timer;
    this.viewState = new TimelineViewState();
  }

  /**
   * With isPrefetch true, the fetch waits on the repository's prefetch check and happens only when
   * that check emits true; a failed check is logged and nothing is posted.
   */
  public void fetchTimeline(String manageBookingToken, boolean isPrefetch) {
    if (isPrefetch) {
      prefetchDisposable = repository.isPrefetchNeeded(manageBookingToken)
          .subscribe(
              prefetch -> onPrefetchCheck(manageBookingToken, prefetch),
              TimelineViewModel::logPrefetchFailure
          );
      callbackRegistry.add(prefetchDisposable);
    } else {
      fetchCards(manageBookingToken);
    }
  }

  private void onPrefetchCheck(String manageBookingToken, Boolean prefetch) {
    handlePrefetchResult(prefetch, manageBookingToken);
  }

  private static void logPrefetchFailure(Throwable throwable) {
    Log.e(TAG, "isPrefetch check failed " + throwable.getMessage());
  }

  private void handlePrefetchResult(Boolean prefetch, String manageBookingToken) {
    addCallback(prefetchDisposable);
    if (prefetch) {
      fetchCards(manageBookingToken);
    } else {
      Log.i(TAG, "No prefetch needed. Ignoring prefetch request " + manageBookingToken);
    }
  }

  private void fetchCards(String ibTransactionId) {
    timelineDisposable = repository.getTimeline(CardType.ALL, ibTransactionId)
        .subscribe(
            this::onCardsLoaded,
            this::onCardsError
        );
    callbackRegistry.add(timelineDisposable);
  }

  private void onCardsLoaded(TimelineResponse response) {
    setCards(response.getCards());
  }

  private void onCardsError(Throwable throwable) {
    postError(throwable);
  }

  /**
   * The countdown card is looked up again on each load, before the success post, so later timer
   * ticks act on a card from the newest list.
   */
  private void setCards(List<TimelineCard> cards) {
    this.cards = cards;
    this.countdownCard = findCountdownCard();
    postSuccess(cards);
  }

  private void postSuccess(List<TimelineCard> cards) {
    viewState.setStatus("SUCCESS");
    viewState.setCards(cards);
    liveData.setValue(viewState);
  }

  /**
   * Advances the countdown item at index and republishes the stored cards. Ticks that arrive
   * before any countdown card with an items list has been found are logged and dropped.
   */
  private void tickCountdown(int index) {
    if (!isValidCountdownCard(countdownCard)) {
      Log.w(TAG, "Invalid countdown card passed to timer. Ignoring countdown timer tick");
      return;
    }

    // index must lie within the items list; it is the value captured when the timer was started.
    CountdownItem item = countdownCard.getDetails().getContent().getCountdown().getItems().get(index);
    if (item != null) {
      item.tick();
      postSuccess(cards);
    }
  }

  private boolean isValidCountdownCard(TimelineCard card) {
    return card != null
        && card.getDetails() != null
        && card.getDetails().getContent() != null
        && card.getDetails().getContent().getCountdown() != null
        && card.getDetails().getContent().getCountdown().getItems() != null;
  }

  /**
   * Returns the first card whose type matches the countdown type name, ignoring case, or null when
   * none does; expects cards to be set already.
   */
  private TimelineCard findCountdownCard() {
    for (TimelineCard card : cards) {
      if (card.getType().equalsIgnoreCase(CardType.COUNTDOWN.getName())) {
        return card;
      }
    }
    return null;
  }

  /**
   * A timer is created only when none is running, so a second activation while one is active keeps
   * the first index. The tick period is the default timer period, read as minutes.
   */
  public void setCountdownActive(boolean isActive, int index) {
    if (isActive) {
      if (timerDisposable == null || timerDisposable.isDisposed()) {
        timerDisposable = timer.schedule(IntervalSource.create(TimerConfig.DEFAULT.getPeriod(), TimeUnit.MINUTES))
            .subscribe(tick -> onTimerTick(index, tick));

        callbackRegistry.add(timerDisposable);
      }
    } else {
      addCallback(timerDisposable);
    }
  }

  private void onTimerTick(int index, Long tick) {
    tickCountdown(index);
  }

  public void checkRefreshNeeded(String manageBookingToken) {
    refreshDisposable = repository.isRefreshNeeded(manageBookingToken)
        .subscribe(
            this::onRefreshCheckResult,
            this::onRefreshCheckError
        );
    callbackRegistry.add(refreshDisposable);
  }

  private void onRefreshCheckResult(RefreshStatus refresh) {
    postRefreshNeeded(refresh);
  }

  private void onRefreshCheckError(Throwable throwable) {
    Log.e(TAG, "isTimelineDataRefresh needed failed " + throwable.getMessage());
    // A failed check is reported as refresh needed rather than as an error state.
    postRefreshNeeded(new RefreshStatus(true));
  }

  private void postRefreshNeeded(RefreshStatus refresh) {
    addCallback(refreshDisposable);
    viewState.setStatus("REFRESH_NEEDED");
    viewState.setRefreshStatus(refresh);
    liveData.setValue(viewState);
  }

  @Override
  public void onCleared() {
    super.onCleared();

    callbackRegistry.clear();
  }

  /**
   * Maps the failure onto a status. IOException becomes NO_INTERNET, and AuthTokenException
   * becomes OAUTH_ERROR with the exception stored on the state. Every other failure, including any
   * HTTP status code, becomes ERROR.
   */
  private void postError(Throwable throwable) {

    Log.e(TAG, "Timeline request failed " + throwable.getMessage());
    if (throwable instanceof HttpStatusException) {
      HttpStatusException httpException = (HttpStatusException) throwable;
      switch (httpException.getStatusCode()) {
        case 400:
          postGenericError();
          break;
        case 500:
          postGenericError();
          break;
        default:
          postGenericError();
          break;
      }
    } else if (throwable instanceof IOException) {
      viewState.setStatus("NO_INTERNET");
      liveData.setValue(viewState);
    } else if (throwable instanceof AuthTokenException) {
      viewState.setStatus("OAUTH_ERROR");
      viewState.setAuthError((AuthTokenException) throwable);
      liveData.setValue(viewState);
    } else {
      postGenericError();
    }
  }

  private void postGenericError() {
    viewState.setStatus("ERROR");
    liveData.setValue(viewState);
  }

  public ObservableValue<TimelineViewState> getLiveData() {
    return liveData;
  }
}
