package com.Lorlanix.GreenMessenger.inject;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The context that the module's getContext() answers with on this thread: the one entered last
 * and not exited since. Entering again stacks; removeContext drops every entry of a context.
 */
public class ContextScope {
  private final ThreadLocal<ArrayList<Context>> entered = new ThreadLocal<ArrayList<Context>>() {
    @Override
    protected ArrayList<Context> initialValue() {
      return new ArrayList<Context>();
    }
  };

  public void enterContext(Context context) {
    entered.get().add(context);
  }

  public void exitContext(Context context) {
    ArrayList<Context> contexts = entered.get();
    int index = contexts.lastIndexOf(context);
    if (index >= 0) {
      contexts.remove(index);
    }
  }

  public void removeContext(Context context) {
    entered.get().removeAll(Collections.singleton(context));
  }

  /**
   * Null when no context is entered on this thread.
   */
  public Context getContext() {
    ArrayList<Context> contexts = entered.get();
    return contexts.isEmpty() ? null : contexts.get(contexts.size() - 1);
  }
}
