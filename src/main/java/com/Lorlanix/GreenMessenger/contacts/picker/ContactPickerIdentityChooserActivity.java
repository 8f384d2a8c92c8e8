/*
 * Shows a contact cluster's phone numbers as a dialog-style list and returns the user's choice to
 * the caller through setResult. onCreateBefore sets the layout and window type. onCreateAfter
 * reads the "cluster" extra, finishing at once if it is missing, then builds the rows and installs
 * MyAdapter. The rows are IdentifierRow objects plus two sentinel objects, one for adding a new
 * phone number and one for Facebook messages, told apart by identity. A tap turns the row into a
 * PickedUser or an add-new-phone request and finishes the activity.
 */
package com.Lorlanix.GreenMessenger.contacts.picker;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.FbActivity;
import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.users.PickedUser;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserCluster;
import com.Lorlanix.GreenMessenger.users.UserIdentifier;
import com.Lorlanix.GreenMessenger.users.UserInCluster;
import com.Lorlanix.GreenMessenger.users.UserPhoneNumber;
import com.Lorlanix.GreenMessenger.users.UserWithIdentifier;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This class is used to ask the user which identifier they mean when they pick a contact
 * cluster from the autocomplete result.
 *
 * Their options are:
 * - Pick one of the cluster's phone numbers
 * - Add a new phone number
 * - Just send it to their facebook messages account
 */
public class ContactPickerIdentityChooserActivity extends FbActivity {

  /**
   * One selectable phone number: the cluster, the member user who owns the number, and the number
   * itself. The cluster is kept so that preference checks can reach its primary user.
   */
  static class IdentifierRow {
    final UserCluster cluster;
    final UserInCluster userInCluster;
    final UserIdentifier identifier;

    public IdentifierRow(
        UserCluster cluster, UserInCluster userInCluster, UserIdentifier identifier) {
      this.cluster = cluster;
      this.userInCluster = userInCluster;
      this.identifier = identifier;
    }
  }

  private TextView titleView;
  private ListView listView;

  private MyAdapter adapter;
  private ContactPickerPickingLogic pickingLogic;
  /**
   * Read from the launching intent. onIdentifierSelected uses it to find the Facebook user and
   * puts it into every result that is not cancelled.
   */
  private UserCluster cluster;
  private AnalyticsLogger analyticsLogger;

  @Override
  public String getName() {
    return "cp_chooser";
  }

  @Override
  protected void onCreateBefore(Bundle savedInstanceState) {
    super.onCreateBefore(savedInstanceState);

    setContentView(R.layout.contact_picker_identity_chooser_activity);

    titleView = findView(R.id.chooser_title);
    listView = findView(R.id.my_identifier_list_view);

    // Show as an attached dialog that lets the input method stay behind it
    Window window = getWindow();
    WindowManager.LayoutParams attributes = window.getAttributes();
    attributes.token = listView.getWindowToken();
    attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
    window.setAttributes(attributes);
    window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
  }

  @Override
  protected void onCreateAfter(Bundle savedInstanceState) {
    super.onCreateAfter(savedInstanceState);

    // Fetched after onCreateBefore, so the views are already found when the adapter is attached
    // below.
    FbInjector injector = getInjector();
    adapter = injector.getInstance(MyAdapter.class);
    pickingLogic = injector.getInstance(ContactPickerPickingLogic.class);
    analyticsLogger = injector.getInstance(AnalyticsLogger.class);

    cluster = getIntent().getParcelableExtra("cluster");
    // Finishing without setResult leaves the result at RESULT_CANCELED, which the fragment's
    // onActivityResult ignores.
    if (cluster == null) {
      finish();
      return;
    }

    // The name is HTML-escaped before being wrapped in bold tags, so characters such as < or & in
    // it appear as text instead of being read as markup by Html.fromHtml.
    Spanned title = Html.fromHtml(getResources().getString(
        R.string.contact_picker_identity_chooser_title,
        "<b>" + TextUtils.htmlEncode(cluster.getDisplayName()) + "</b>"));
    titleView.setText(title);

    listView.setAdapter(adapter);

    adapter.setItems(buildIdentifierRows(cluster));

    // setItems only swaps the list, so the adapter must be told that its data changed.
    adapter.notifyDataSetChanged();

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        onIdentifierSelected(position);
      }
    });
  }

  /**
   * Builds one row per distinct phone key across all users in the cluster. The map keeps the order
   * in which keys are first seen; replacing a row for an existing key keeps its place. For
   * example, if users A and B share number K, one row appears where A's K came first, holding
   * whichever user is preferred. The row to add a new phone number follows them, and the Facebook
   * row, if any, always comes last.
   */
  private List<Object> buildIdentifierRows(UserCluster cluster) {
    // Only phone numbers are read; email addresses of the cluster's users yield no rows.
    Map<String, IdentifierRow> preferredIdentifiers = Maps.newLinkedHashMap();
    for (UserInCluster thisUser : cluster.getUsers()) {
      for (final UserPhoneNumber phone : thisUser.getUser().getPhoneNumbers()) {
        addPreferredRow(preferredIdentifiers,
            new IdentifierRow(cluster, thisUser, phone));
      }
    }
    List<Object> rows = Lists.newArrayList();
    rows.addAll(preferredIdentifiers.values());
    // The add-new-phone row is always added, so the list is never empty, even for a cluster with
    // no numbers.
    rows.add(MyAdapter.ADD_NEW_PHONE_ROW);

    if (cluster.hasFacebookUser()) {
      rows.add(MyAdapter.FB_MESSAGES_ROW);
    }
    return rows;
  }

  /**
   * Keeps one row per key. A new key is stored at once, while a repeated key is replaced only when
   * pickingLogic ranks the new row's user above the stored one, judged against the cluster's
   * primary user. On a tie or a loss, the earlier row stays.
   */
  private void addPreferredRow(Map<String, IdentifierRow> preferredIdentifiers,
      IdentifierRow row) {
    final String key = row.identifier.getKey();
    if (preferredIdentifiers.containsKey(key)) {
      IdentifierRow currentPreferredRow = preferredIdentifiers.get(key);
      if (!pickingLogic.isMorePreferred(row.cluster.getPrimaryUser(),
          currentPreferredRow.userInCluster.getUser(), row.userInCluster.getUser())) {
        // Not more preferred, keep the current row
        return;
      }
    }
    preferredIdentifiers.put(key, row);
  }

  /**
   * Maps the tapped row to a result. If the cluster has a Facebook user, even a phone row picks
   * that Facebook user, with the number as the preferred identifier; otherwise it picks the
   * number's own user. The Facebook row picks that user with no preferred identifier, and the
   * add-new-phone row only sets addNewPhone.
   */
  private void onIdentifierSelected(int position) {
    PickedUser pickedUser;
    boolean addNewPhone = false;
    Object item = adapter.getItem(position);

    if (item instanceof IdentifierRow) {
      IdentifierRow row = (IdentifierRow) item;

      if (cluster.hasFacebookUser()) {
        User fbUser = cluster.getFacebookUser();
        UserWithIdentifier participant =
            new UserWithIdentifier(fbUser, fbUser.getPrimaryIdentifier());
        // Send it to Facebook, with the chosen identifier as the preferred one
        pickedUser = new PickedUser(participant, row.identifier);
        analyticsLogger.logPageView("act_picked_contact_fb_messages_phone");
      } else {
        // user identifier chosen
        UserWithIdentifier participant = new UserWithIdentifier(row.userInCluster.getUser(),
            row.identifier);
        pickedUser = new PickedUser(participant, null /* preferredIdentifier */);
        analyticsLogger.logPageView("act_picked_contact_phone");
      }
    } else if (item == MyAdapter.FB_MESSAGES_ROW) {
      if (cluster.hasFacebookUser()) {
        User fbUser = cluster.getFacebookUser();
        UserWithIdentifier participant =
            new UserWithIdentifier(fbUser, fbUser.getPrimaryIdentifier());
        // Chose to send to the person's facebook messages
        pickedUser = new PickedUser(participant, null /* preferredIdentifier */);
        analyticsLogger.logPageView("act_picked_contact_fb_messages");
      } else {
        pickedUser = null;
      }
    } else if (item == MyAdapter.ADD_NEW_PHONE_ROW) {
      // Chose to add a new phone number
      addNewPhone = true;
      pickedUser = null;
    } else {
      pickedUser = null;
    }
    // There are three outcomes: OK with "pickedUser" and "cluster", OK with "cluster" and
    // "addNewPhone" set to true, or RESULT_CANCELED when nothing was picked. Every path finishes.
    if (pickedUser != null) {
      Intent result = new Intent();
      result.putExtra("pickedUser", pickedUser);
      result.putExtra("cluster", cluster);
      setResult(Activity.RESULT_OK, result);
    } else if (addNewPhone) {
      Intent result = new Intent();
      result.putExtra("cluster", cluster);
      result.putExtra("addNewPhone", addNewPhone);
      setResult(Activity.RESULT_OK, result);
    } else {
      setResult(Activity.RESULT_CANCELED);
    }
    finish();
  }

  /**
   * The sentinel rows are plain Objects compared with ==, so only these exact instances match.
   */
  public static class MyAdapter extends BaseAdapter {
    /** Sentinal value */
    public static final Object FB_MESSAGES_ROW = new Object();
    public static final Object ADD_NEW_PHONE_ROW = new Object();

    private final LayoutInflater inflater;
    private final Resources resources;
    private List<Object> items = Collections.emptyList();

    public MyAdapter(LayoutInflater inflater, Resources resources) {
      this.inflater = inflater;
      this.resources = resources;
    }

    void setItems(List<Object> items) {
      this.items = items;
    }

    @Override
    public int getViewTypeCount() {
      // There are three view types, matching the 0, 1 and 2 from getItemViewType. ListView
      // therefore passes getView only a recycled view of the same kind, and each branch can reuse
      // convertView without checking its layout.
      return 3;
    }

    @Override
    public int getItemViewType(int position) {
      Object item = getItem(position);
      int viewType;
      if (item instanceof IdentifierRow) {
        viewType = 0;
      } else if (item == FB_MESSAGES_ROW) {
        viewType = 1;
      } else if (item == ADD_NEW_PHONE_ROW) {
        viewType = 2;
      } else {
        // Items other than the three kinds have no view type, so they raise an exception.
        throw new IllegalArgumentException("Unknown view type");
      }
      return viewType;
    }

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public Object getItem(int position) {
      return items.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Any item that is neither an IdentifierRow nor the Facebook sentinel is drawn as the
      // add-new-phone row.
      Object item = getItem(position);
      if (item instanceof IdentifierRow) {
        return getIdentifierView((IdentifierRow) item, convertView, parent);
      } else if (item == FB_MESSAGES_ROW) {
        return getFbMessagesView(convertView, parent);
      } else {
        return getAddNewPhoneView(convertView, parent);
      }
    }

    private View getIdentifierView(IdentifierRow itemData, View convertView, ViewGroup parent) {
      // Inflates only when ListView has no recycled view of this type to pass in.
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.contact_picker_identity_chooser_item, parent, false);
      }
      String nameInCluster = itemData.cluster.getDisplayName();
      String nameForRow = itemData.userInCluster.getUser().getDisplayName();

      // Show the contact's own name when it was matched by name and differs from the cluster's
      TextView nameTextView = (TextView) convertView.findViewById(R.id.contact_name_text);
      // The member's own name is shown only when it was matched by name and its name differs from
      // the cluster's. Objects.equal compares the two names without failing if either is null.
      if (itemData.userInCluster.getMatchType() == UserInCluster.MatchType.NAME &&
          !Objects.equal(nameInCluster, nameForRow)) {
        nameTextView.setText(itemData.userInCluster.getUser().getDisplayName());
        nameTextView.setVisibility(View.VISIBLE);
      } else {
        nameTextView.setVisibility(View.GONE);
      }

      TextView identifierTextView = (TextView) convertView.findViewById(R.id.contact_summary_text);
      identifierTextView.setText(itemData.identifier.toDisplayString(resources));

      return convertView;
    }

    /**
     * Both sentinel rows are fixed layouts with nothing to bind, so a recycled view is returned
     * unchanged.
     */
    private View getFbMessagesView(View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = inflater.inflate(
            R.layout.contact_picker_identity_chooser_item_fb_message_phone, parent, false);
      }
      return convertView;
    }

    private View getAddNewPhoneView(View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = inflater.inflate(
            R.layout.contact_picker_identity_chooser_item_add_new_phone, parent, false);
      }
      return convertView;
    }

  }
}
