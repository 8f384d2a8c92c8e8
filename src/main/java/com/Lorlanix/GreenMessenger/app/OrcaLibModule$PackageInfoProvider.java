/*
 * Looks up this app's own package information through the resolved PackageManager and hands it to
 * the dependency module.
 */
package com.Lorlanix.GreenMessenger.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.inject.Provider;

class OrcaLibModule$PackageInfoProvider
  implements Provider<PackageInfo>
{
  final OrcaLibModule module;

  OrcaLibModule$PackageInfoProvider(OrcaLibModule module)
  {
    this.module = module;
  }

  @Override
  public PackageInfo get()
  {
    try
    {
      // A flags value of 0 asks for the basic record, without extra sections such as activities or
      // permissions.
      return this.module.getInstance(PackageManager.class).getPackageInfo("com.Lorlanix.GreenMessenger", 0);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      // Provider.get cannot throw checked exceptions, so a missing package surfaces as an
      // unchecked RuntimeException wrapping the original.
      throw new RuntimeException(e);
    }
  }
}
