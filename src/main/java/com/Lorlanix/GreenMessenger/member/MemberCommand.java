/*
 * One action row on the member screen: its text, its icon and what tapping it does.
 */
package com.Lorlanix.GreenMessenger.member;

public interface MemberCommand {
    public String getTitle();
    public String getSubtitle();
    public int getIconRes();
    public void execute();
}
