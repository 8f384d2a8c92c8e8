/*
 * A member-screen command that offers to email one address. The subtitle shows the address, and
 * execute opens a chooser for an ACTION_SEND intent with that address as the only recipient.
 */
package com.Lorlanix.GreenMessenger.member;

import android.content.Context;
import android.content.Intent;

import com.Lorlanix.GreenMessenger.R;

public class EmailMemberCommand implements MemberCommand {
    private final Context context;
    private String email;

    public EmailMemberCommand(final Context context) {
        this.context = context;
    }

    /**
     * Must be called before use; until then getSubtitle returns null and execute sends a null
     * recipient.
     */
    public void setEmail(final String email) {
        this.email = email;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.bR);
    }

    @Override
    public String getSubtitle() {
        return email;
    }

    @Override
    public int getIconRes() {
        return R.drawable.a;
    }

    @Override
    public void execute() {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The MIME type decides which sending apps the chooser lists.
        emailIntent.setType("text/html");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
            email
        });
        String title = context.getString(R.string.bQ);
        context.startActivity(Intent.createChooser(emailIntent, title));
    }
}
