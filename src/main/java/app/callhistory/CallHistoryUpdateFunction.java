package app.callhistory;

import androidx.recyclerview.widget.DiffUtil;

import app.collections.ListUtils;
import io.reactivex.rxjava3.functions.Function;

import com.telvafen.syronor.callhistory.CallHistoryAdapter;

/**
 * Stores the new list data in the adapter and dispatches the diff result to it. Returns a
 * {@code boolean} telling whether the new list starts with a newer item than the previous one.
 */
public final class CallHistoryUpdateFunction implements Function {
  public final CallHistoryListData state;
  public final CallHistoryAdapter model;

  public CallHistoryUpdateFunction(CallHistoryListData state, CallHistoryAdapter model) {
    this.state = state;
    this.model = model;
  }

  @Override
  public final Object apply(Object target) {
    DiffUtil.DiffResult diffResult = (DiffUtil.DiffResult) target;
    boolean isNewTopItem;
    CallHistoryListItem itemA = (CallHistoryListItem) ListUtils.firstOrNull(state.items);
    // With no new first item or an empty current list there is nothing to compare, so the answer
    // is false.
    if (itemA == null || model.state.items.isEmpty()) {
      isNewTopItem = false;
    } else {
      CallHistoryListItem itemB = (CallHistoryListItem) ListUtils.first(model.state.items);
      // Higher itemId counts as newer; e.g. new top id 42 over old top id 40 gives true.
      isNewTopItem = itemA.item.itemId > itemB.item.itemId;
    }
    // The adapter data must be replaced before dispatching, otherwise the adapter would bind
    // positions from the old list.
    model.state = state;
    diffResult.dispatchUpdatesTo(model);
    return isNewTopItem;
  }
}
