/*
 * Interface that declares no methods.
 */
package com.Lorlanix.GreenMessenger.common.ui.tabs;

public interface FragmentTabHost$TabContentFactory {

}
