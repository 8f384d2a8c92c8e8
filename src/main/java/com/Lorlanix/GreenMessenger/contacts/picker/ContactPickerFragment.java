/*
 * Lets the user collect contacts by picking autocomplete suggestions or typing a new phone number
 * or email into a dialog, and shows the picks in a basket. onCreate fetches collaborators,
 * onCreateView finds views, and onActivityCreated builds the basket adapter, wires listeners,
 * restores saved picks and registers a layout listener. A suggestion is either added directly or
 * sent to the identity chooser (request code 1). The add button starts thread creation (code 2),
 * and both results come back through onActivityResult. Each addition flags a scroll that runs on
 * the next global layout, and refreshBasket pushes the current picks into the list filter.
 */
package com.Lorlanix.GreenMessenger.contacts.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.activity.OrcaFragment;
import com.Lorlanix.GreenMessenger.analytics.AnalyticsLogger;
import com.Lorlanix.GreenMessenger.compose.ComposeMode;
import com.Lorlanix.GreenMessenger.creation.StartThreadActivity;
import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.users.Name;
import com.Lorlanix.GreenMessenger.users.PickedUser;
import com.Lorlanix.GreenMessenger.users.User;
import com.Lorlanix.GreenMessenger.users.UserBuilder;
import com.Lorlanix.GreenMessenger.users.UserCluster;
import com.Lorlanix.GreenMessenger.users.UserEmailAddress;
import com.Lorlanix.GreenMessenger.users.UserIdentifier;
import com.Lorlanix.GreenMessenger.users.UserPhoneNumber;
import com.Lorlanix.GreenMessenger.users.UserWithIdentifier;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

/**
 * The ContactPickerFragment is the screen that the user uses to pick the contacts to add to a
 * thread. It holds:
 * - The search box / autocomplete picker dropdown
 * - Showing who you've picked
 * - "Add" button that starts picking a user in a separate activity
 */
public class ContactPickerFragment extends OrcaFragment {

  /**
   * Matches a single whitespace character; parseName splits with a limit of 2, so only the first
   * whitespace separates the two name parts.
   */
  private static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s");

  /**
   * Listener notified when the picked contacts change
   */
  public abstract static class OnPickedContactsChangedListener {
    public abstract void onContactsChanged();
  }

  public static enum Mode {
    /** Creating a new thread */
    CREATE_THREAD,
    /** Adding members to an existing thread */
    ADD_MEMBERS,
  }

  /**
   * Feeds the search field's dropdown; its filter is told which users are picked, so
   * isAlreadyPicked can answer for suggested clusters.
   */
  private ContactPickerViewListAdapter listAdapter;
  /**
   * Chooses a cluster's default PickedUser; a null answer sends the user to the identity chooser
   * instead.
   */
  private ContactPickerPickingLogic pickingLogic;
  private AnalyticsLogger analyticsLogger;

  // Layout views
  private View rootView;
  private TextView titleText;
  private TextView hintLabel;
  private AutoCompleteTextView searchInput;
  private MembersBasketViewExpanded membersBasket;
  private ImageButton addButton;
  private ScrollView scrollView;
  private View scrollAnchor;

  // State
  private Mode mode = Mode.CREATE_THREAD;
  /**
   * Built in onActivityCreated and holding the current picks; getPickedUsers, onSaveInstanceState
   * and refreshBasket read it, so they need onActivityCreated to have run first.
   */
  private MembersBasketViewAdapter basketAdapter;

  /**
   * Null until setPickedUser or saved state fills it; onActivityCreated hands it to the basket.
   */
  private ImmutableList<PickedUser> pickedUsers;
  /**
   * Kept so that onDestroyView can unregister the same listener instance that onActivityCreated
   * added.
   */
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

  /**
   * Set by scheduleScroll and cleared after one scroll, so layout passes that follow no new pick
   * leave the scroll position alone.
   */
  private boolean scrollPending;

  private OnPickedContactsChangedListener contactsChangedListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    FbInjector injector = this.getInjector();
    listAdapter = injector.getInstance(ContactPickerViewListAdapter.class);
    pickingLogic = injector.getInstance(ContactPickerPickingLogic.class);
    analyticsLogger = injector.getInstance(AnalyticsLogger.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    rootView = inflater.inflate(R.layout.contact_picker_fragment, container, false);

    titleText = findView(rootView, R.id.title);
    searchInput = findView(rootView, R.id.search_input);
    membersBasket = findView(rootView, R.id.members_basket);
    addButton = findView(rootView, R.id.add_member_button);
    scrollAnchor = findView(rootView, R.id.scroll_anchor);
    hintLabel = findView(rootView, R.id.hint_label);
    scrollView = findView(rootView, R.id.root_scroll_view);

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Removing the listener stops layouts of a discarded view tree from scrolling. Nulling it
    // means a repeated destroy does not try to remove it twice.
    if (layoutListener != null) {
      rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
      layoutListener = null;
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Created here rather than in onCreate because it needs the membersBasket view found in
    // onCreateView.
    basketAdapter = new MembersBasketViewAdapter(getActivity(), this, membersBasket);
    membersBasket.setAdapter(basketAdapter);

    searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactPickerFragment.this.onRowClicked(position);
      }
    });

    basketAdapter.init();

    addButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startThreadCreation();
      }
    });

    // Saved picks are read under the same key that onSaveInstanceState writes, and they replace
    // anything setPickedUser stored before recreation.
    if (savedInstanceState != null) {
      pickedUsers = ImmutableList.copyOf(
          savedInstanceState.<PickedUser>getParcelableArrayList("pickedUsers"));
    }

    // The scroll waits for a layout pass so that scrollAnchor.getBottom() already includes the
    // entry just added to the basket.
    layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        scrollToBottomIfPending();
      }
    };
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    // Preset or saved picks reach the basket only here, once, after its adapter exists; null means
    // there is nothing to hand over.
    if (pickedUsers != null) {
      basketAdapter.setPickedUsers(pickedUsers);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the dropdown starts with no rows and the filter sees the basket as
    // it is now.
    reloadAdapter();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    ArrayList<PickedUser> models = Lists.newArrayList(basketAdapter.getPickedUsers());
    outState.putParcelableArrayList("pickedUsers", models);
  }

  /**
   * This replaces any earlier list with a single user. The basket only reads pickedUsers during
   * setup, so a later call changes neither the basket on screen nor the filter.
   */
  public void setPickedUser(PickedUser pickedUser) {
    // We only handle 1 for now
    pickedUsers = ImmutableList.of(pickedUser);
  }

  /**
   * Sets titleText and hintLabel, so it can only run after onCreateView. CREATE_THREAD hides the
   * hint and ADD_MEMBERS shows it.
   */
  public void setMode(Mode mode) {
    this.mode = mode;
    if (mode == Mode.CREATE_THREAD) {
      titleText.setText(R.string.contact_picker_title);
      hintLabel.setVisibility(View.GONE);
    } else {
      titleText.setText(R.string.add_members_title);
      hintLabel.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Moves focus to the search field when the compose bar is shrunk.
   */
  public void focusForComposeMode(ComposeMode mode) {
    if (mode == ComposeMode.SHRUNK) {
      searchInput.requestFocus();
    }
  }

  public ImmutableList<PickedUser> getPickedUsers() {
    return basketAdapter.getPickedUsers();
  }

  /**
   * When there are picks, it shows the basket and hides the hint label unless adding members. When
   * there are none, it hides the basket, restores the search hint and shows the label only in
   * ADD_MEMBERS. Either way the listener is told, and the filter gets the basket's list so
   * isAlreadyPicked matches the basket.
   */
  void refreshBasket() {
    if (basketAdapter.getPickedUserCount() > 0) {
      membersBasket.setVisibility(View.VISIBLE);
      if (mode != Mode.ADD_MEMBERS) {
        hintLabel.setVisibility(View.GONE);
      }
    } else {
      membersBasket.setVisibility(View.GONE);
      searchInput.setHint(R.string.contact_picker_hint);
      hintLabel.setVisibility(mode == Mode.ADD_MEMBERS ? View.VISIBLE : View.GONE);
    }

    if (contactsChangedListener != null) {
      contactsChangedListener.onContactsChanged();
    }

    listAdapter.getFilter().setPickedUsers(basketAdapter.getPickedUsers());
  }

  void onMembersChanged(boolean added) {
  }

  /**
   * The position indexes listAdapter's rows; a row of any other type does nothing.
   */
  private void onRowClicked(int position) {
    Object item = listAdapter.getItem(position);
    if (item instanceof ContactPickerUserRow) {
      pickUserRow((ContactPickerUserRow) item);
    } else if (item instanceof ContactPickerAddPhoneOrEmailRow) {
      pickAddRow((ContactPickerAddPhoneOrEmailRow) item);
    }
  }

  /**
   * The "return_result" extra and request code 2 pair with onActivityResult, which reads this
   * result from the "picked_user" extra.
   */
  final void startThreadCreation() {
    Intent intent = new Intent(getActivity(), StartThreadActivity.class);
    intent.putExtra("return_result", true);
    startActivityForResult(intent, 2);
  }


  /**
   * Clears the query first. When pickingLogic has a default for the cluster, that user is logged
   * and added at once; otherwise the user picks an identifier in the chooser activity.
   */
  private void pickUserRow(ContactPickerUserRow row) {
    UserCluster cluster = row.getUserCluster();

    searchInput.setText(null);
    PickedUser pickedContact = pickingLogic.getDefaultPickedUser(cluster);
    if (pickedContact == null) {
      openIdentityChooser(cluster);
    } else {
      analyticsLogger.logPageView("act_picked_contact_default");
      addPickedUser(pickedContact);
    }
  }

  private void pickAddRow(ContactPickerAddPhoneOrEmailRow row) {
    searchInput.setText(null);
    showAddContactDialog(row.getIdentifierType(), null, row.getIdentifierValue());
  }

  /**
   * The type is captured for the callback: EMAIL makes an email contact and every other type a
   * phone contact. Any result other than OK adds nothing.
   */
  private void showAddContactDialog(final UserIdentifier.IdentifierType type,
      @Nullable String name, @Nullable String value) {
    ContactPickerAddContactDialog dialog =
        new ContactPickerAddContactDialog(getActivity(), type, name, value);
    dialog.setListener(new ContactPickerAddContactDialog.Listener() {
      @Override
      public void onResult(ContactPickerAddContactDialog.Result result,
          String name, String value) {
        if (result == ContactPickerAddContactDialog.Result.OK) {
          if (type == UserIdentifier.IdentifierType.EMAIL) {
            addEmailContact(name, value);
          } else {
            addPhoneContact(name, value);
          }
        }
      }
    });
    dialog.show();
  }

  private void addEmailContact(String nameString, String value) {
    Name name = parseName(nameString);

    UserEmailAddress email = new UserEmailAddress(value, 0);
    // The ADDRESS_BOOK id is the current time in milliseconds, turned into a string.
    User user = new UserBuilder()
        .setId(User.Type.ADDRESS_BOOK, Long.toString(System.currentTimeMillis()))
        .setName(name)
        .setEmailAddresses(Collections.singletonList(email))
        .build();

    UserWithIdentifier participant = new UserWithIdentifier(user, email);
    PickedUser pickedUser = new PickedUser(participant, null /* preferredIdentifier */);
    addPickedUser(pickedUser);
  }

  /**
   * Built the same way as addEmailContact, with the typed value as the single phone number instead
   * of an email.
   */
  final void addPhoneContact(String nameString, String value) {
    Name name = parseName(nameString);

    UserPhoneNumber phone = new UserPhoneNumber(value, value, 0);
    User user = new UserBuilder()
        .setId(User.Type.ADDRESS_BOOK, Long.toString(System.currentTimeMillis()))
        .setName(name)
        .setPhoneNumbers(Collections.singletonList(phone))
        .build();

    UserWithIdentifier participant = new UserWithIdentifier(user, phone);
    PickedUser pickedUser = new PickedUser(participant, null /* preferredIdentifier */);
    addPickedUser(pickedUser);
  }

  /**
   * Every pick goes through here: the basket adapter takes the user, and then a scroll to the
   * bottom is queued.
   */
  private void addPickedUser(PickedUser user) {
    basketAdapter.addPickedUser(user);
    scheduleScroll();
  }

  /**
   * Splits at the first whitespace, so "Jo Lee Smith" gives Name("Jo", "Lee Smith", "Jo Lee
   * Smith") and "Jo" gives Name("Jo", null, "Jo"). The full string is always the third argument.
   */
  private Name parseName(String nameString) {
    String[] names = WHITESPACE_PATTERN.split(nameString, 2);
    if (names.length == 1) {
      return new Name(nameString, null, nameString);
    }
    return new Name(names[0], names[1], nameString);
  }

  /**
   * requestLayout asks for a layout pass, after which the global layout listener calls
   * scrollToBottomIfPending.
   */
  void scheduleScroll() {
    scrollPending = true;
    rootView.requestLayout();
  }

  /**
   * Scrolls until the anchor's bottom edge is in view, then clears the flag so each request
   * scrolls only once.
   */
  final void scrollToBottomIfPending() {
    if (scrollPending) {
      scrollView.smoothScrollTo(0, scrollAnchor.getBottom());
      scrollPending = false;
    }
  }

  /**
   * Empties the rows and reattaches the adapter. Setting the same text again, with the cursor
   * kept, lets AutoCompleteTextView react to that text against the reattached adapter.
   */
  private void reloadAdapter() {
    listAdapter.setRows(ImmutableList.of());
    searchInput.setAdapter(listAdapter);
    searchInput.setTextKeepState(searchInput.getText());
    // The basket's current contents, so contacts picked since setup stay out of the suggestions.
    listAdapter.getFilter().setPickedUsers(basketAdapter.getPickedUsers());
  }

  /**
   * FLAG_ACTIVITY_NO_ANIMATION opens the chooser without a transition. Request code 1 and the
   * "cluster" extra match what onActivityResult and the chooser read.
   */
  private void openIdentityChooser(UserCluster cluster) {
    Intent intent = new Intent(getActivity(), ContactPickerIdentityChooserActivity.class);
    intent.putExtra("cluster", cluster);
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    startActivityForResult(intent, 1);
  }

  /**
   * The phone dialog, with the person's name filled in and no number.
   */
  public void showAddPhoneDialog(UserCluster cluster) {
    showAddContactDialog(UserIdentifier.IdentifierType.PHONE, cluster.getDisplayName(), null);
  }

  /**
   * Code 1 is the identity chooser and code 2 is thread creation. They use different extra keys
   * ("pickedUser" and "picked_user"); either may ask for a new number instead ("addNewPhone" with
   * the "cluster"). Results other than RESULT_OK are ignored.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent result) {
    // When a result asks for a new number, that request wins over any picked user in the same
    // intent.
    if ((requestCode == 1 || requestCode == 2) && resultCode == Activity.RESULT_OK) {
      if (result.getBooleanExtra("addNewPhone", false)) {
        showAddPhoneDialog(result.getParcelableExtra("cluster"));
      } else {
        addPickedUser(result.getParcelableExtra(
            requestCode == 1 ? "pickedUser" : "picked_user"));
      }
    }
  }
}
