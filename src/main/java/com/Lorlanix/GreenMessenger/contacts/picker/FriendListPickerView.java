/*
 * Fills a ListView with one display name per friend cluster and hands the tapped cluster to a
 * listener. The list comes from FriendListPickerCache when it holds one for the current sync time.
 * Otherwise load reads every Facebook user, clusters them and stores the result in the cache.
 */
package com.Lorlanix.GreenMessenger.contacts.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.Lorlanix.GreenMessenger.database.DbProperties;
import com.Lorlanix.GreenMessenger.database.DbUsersPropertyUtil;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.users.FacebookUserIterator;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserCluster;
import com.Lorlanix.GreenMessenger.users.UserClusterFetcher;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * The friends kept in the users database, one row per person (cluster) in name order; a tap on a
 * row tells the listener. The list comes from the cache while it is fresh and no sync came since.
 */
public class FriendListPickerView extends ListView {
  public interface OnUserPickedListener {
    void onUserPicked(UserCluster cluster);
  }

  private final FbInjector injector;
  private final FriendListPickerCache cache;
  private final ArrayAdapter<String> adapter;
  private List<UserCluster> friends;
  private OnUserPickedListener listener;

  public FriendListPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    injector = FbInjector.get(context);
    cache = injector.getInstance(FriendListPickerCache.class);
    adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
    setAdapter(adapter);
    setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
          // show fills friends and the adapter in the same order, so position indexes the tapped
          // cluster.
          listener.onUserPicked(friends.get(position));
        }
      }
    });
    // Loaded in the constructor, so the first read happens while the view is inflated.
    List<UserCluster> cached = cache.get(lastSyncTime());
    show(cached != null ? cached : load());
  }

  public void setOnUserPickedListener(OnUserPickedListener listener) {
    this.listener = listener;
  }

  /**
   * Reads the friends again, as after a friend sync.
   */
  public void refresh() {
    // Skips the cache but still stores the new list in it.
    show(load());
  }

  private long lastSyncTime() {
    // -1 when no sync time is stored, which keys the cache for the no-sync case.
    return injector.getInstance(DbUsersPropertyUtil.class)
        .getLong(DbProperties.LAST_ADDRESS_BOOK_SYNC, -1);
  }

  private List<UserCluster> load() {
    // The sync time is read before the users, so a sync that ends during the read leaves the cache
    // keyed to the older time, and the next get misses.
    long syncTime = lastSyncTime();
    FacebookUserIterator iterator = injector.getInstance(FacebookUserIterator.class);
    List<User> users = Lists.newArrayList();
    iterator.open();
    try {
      for (User user; (user = iterator.next()) != null; ) {
        users.add(user);
      }
    } finally {
      iterator.close();
    }
    List<UserCluster> clusters =
        injector.getInstance(UserClusterFetcher.class).clusterInOrder(users);
    cache.put(clusters, syncTime);
    return clusters;
  }

  private void show(List<UserCluster> clusters) {
    friends = clusters;
    adapter.clear();
    for (UserCluster cluster : clusters) {
      adapter.add(cluster.getDisplayName());
    }
  }
}
