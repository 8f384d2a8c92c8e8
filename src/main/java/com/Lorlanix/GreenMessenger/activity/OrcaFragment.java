/*
 * Base fragment with helpers to add headless fragments by tag, reuse or create an
 * OrcaServiceFragment under a tag, find typed views and reach the injector through the hosting
 * activity.
 */
package com.Lorlanix.GreenMessenger.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.Lorlanix.GreenMessenger.inject.FbInjector;
import com.Lorlanix.GreenMessenger.ops.OrcaServiceFragment;

public class OrcaFragment extends Fragment {
  protected void addFragment(
      String fragmentTag,
      Fragment fragment) {
    FragmentTransaction transaction =
        getFragmentManager()
        .beginTransaction();
    transaction.add(
        fragment,
        fragmentTag);
    transaction.commit();
  }

  protected OrcaServiceFragment getOrCreateServiceFragment(String fragmentTag) {
    // Looks up an existing fragment by tag first, so repeated calls return the same instance once
    // its add has been executed. A fragment under that tag that is not an OrcaServiceFragment
    // fails the cast.
    OrcaServiceFragment fragment = (OrcaServiceFragment) getFragmentManager()
        .findFragmentByTag(fragmentTag);
    if (fragment == null) {
      fragment = new OrcaServiceFragment();
      addFragment(fragmentTag, fragment);
    }
    return fragment;
  }

  protected <T extends View> T findView(View parentView, int id) {
    return (T) parentView.findViewById(id);
  }

  protected <T extends View> T findView(int id) {
    // Needs the fragment's view to exist, since getView() is dereferenced directly.
    return (T) getView().findViewById(id);
  }

  public FbInjector getInjector() {
    // Goes through the hosting activity, so it only works while the fragment is attached.
    return FbInjector.get(getActivity());
  }
}
