/*
 * Builds an AlertDialog with a name field and a phone or email field, chosen by the identifier
 * type, both prefilled with the given values. Every way of leaving it (OK, Cancel or backing out)
 * goes through report, which passes the listener the result along with both fields trimmed.
 */
package com.Lorlanix.GreenMessenger.contacts.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.Lorlanix.GreenMessenger.R;
import com.Lorlanix.GreenMessenger.users.UserIdentifier;

import javax.annotation.Nullable;

/**
 * Asks for the name and the phone number or email address of a new contact. OK with both filled
 * in reports OK; an empty one, the cancel button or backing out reports CANCEL.
 */
public class ContactPickerAddContactDialog extends AlertDialog {
  public enum Result {
    OK,
    CANCEL,
  }

  public interface Listener {
    void onResult(Result result, String name, String value);
  }

  private final EditText nameInput;
  private final EditText valueInput;
  private Listener listener;

  public ContactPickerAddContactDialog(Context context, UserIdentifier.IdentifierType type,
      @Nullable String name, @Nullable String value) {
    super(context);
    // Any type other than EMAIL is treated as a phone number, for both the title and the keyboard.
    boolean email = type == UserIdentifier.IdentifierType.EMAIL;
    setTitle(email ? R.string.contact_picker_add_email_title
        : R.string.contact_picker_add_phone_title);
    nameInput = new EditText(context);
    nameInput.setHint(R.string.contact_picker_name_hint);
    // setText with null leaves the field empty, so both values may be left out.
    nameInput.setText(name);
    valueInput = new EditText(context);
    valueInput.setInputType(email
        ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        : InputType.TYPE_CLASS_PHONE);
    valueInput.setText(value);
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.addView(nameInput);
    layout.addView(valueInput);
    setView(layout);

    setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Both fields must have text after trimming; OK with a name but only spaces for a value
        // reports CANCEL, still carrying the typed texts.
        boolean filled = text(nameInput).length() > 0 && text(valueInput).length() > 0;
        report(filled ? Result.OK : Result.CANCEL);
      }
    });
    setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        report(Result.CANCEL);
      }
    });
    // Only the back key or a touch outside reaches here; the buttons call report themselves, so
    // each way out reports once.
    setOnCancelListener(new OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        report(Result.CANCEL);
      }
    });
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  private static String text(EditText input) {
    return input.getText().toString().trim();
  }

  /**
   * Without a listener the result is dropped; the texts are read at this moment, so the listener
   * sees the fields as they stand.
   */
  private void report(Result result) {
    if (listener != null) {
      listener.onResult(result, text(nameInput), text(valueInput));
    }
  }
}
