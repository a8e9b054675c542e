/*
 * Supplies HiddenMenuFragment instances for Dagger and fills their injected fields. attach
 * resolves three bindings by string key: the LayoutInflater, the MenuItem list and the analytics
 * Tracker. getDependencies reports all three as member-injection dependencies, and injectMembers
 * copies their current values into the fragment's package-private fields. attach must therefore
 * have run before get or injectMembers is called.
 */
package core.app.fragment;

import android.view.LayoutInflater;

import com.google.analytics.tracking.android.Tracker;

import core.internal.node.MenuItem;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class HiddenMenuFragment$$InjectAdapter extends Binding<HiddenMenuFragment> implements Provider<HiddenMenuFragment>, MembersInjector<HiddenMenuFragment> {
  private Binding<LayoutInflater> layoutInflater;
  private Binding<List<MenuItem>> menuItemList;
  private Binding<Tracker> tracker;

  public HiddenMenuFragment$$InjectAdapter() {
    // The false flag makes this a non-singleton binding, so each get call returns a new fragment.
    super("core.app.fragment.HiddenMenuFragment", "members/core.app.fragment.HiddenMenuFragment", false, HiddenMenuFragment.class);
  }

  @Override public void attach(Linker linker) {
    layoutInflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", HiddenMenuFragment.class, getClass().getClassLoader());
    menuItemList = (Binding<List<MenuItem>>) linker.requestBinding("java.util.List<core.internal.node.MenuItem>", HiddenMenuFragment.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.requestBinding("com.google.analytics.tracking.android.Tracker", HiddenMenuFragment.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(layoutInflater);
    injectMembersBindings.add(menuItemList);
    injectMembersBindings.add(tracker);
  }

  @Override public HiddenMenuFragment get() {
    HiddenMenuFragment result = new HiddenMenuFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Each value comes from its binding's get at injection time, so a repeated call assigns whatever
   * those bindings provide at that moment.
   */
  @Override public void injectMembers(HiddenMenuFragment object) {
    object.layoutInflater = layoutInflater.get();
    object.menuItemList = menuItemList.get();
    object.tracker = tracker.get();
  }
}
