/*
 * Supplies HelpFragment instances for Dagger and fills their injected fields. attach resolves the
 * bindings for the Help list and the LayoutInflater by string key, and getDependencies lists both
 * as member-injection dependencies. get builds a fragment and hands it to injectMembers, which
 * copies both values into its package-private fields, so attach must run first.
 */
package core.app.fragment;

import android.view.LayoutInflater;

import core.internal.node.Help;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class HelpFragment$$InjectAdapter extends Binding<HelpFragment> implements Provider<HelpFragment>, MembersInjector<HelpFragment> {
  private Binding<List<Help>> helpList;
  private Binding<LayoutInflater> layoutInflater;

  public HelpFragment$$InjectAdapter() {
    super("core.app.fragment.HelpFragment", "members/core.app.fragment.HelpFragment", false, HelpFragment.class);
  }

  @Override public void attach(Linker linker) {
    helpList = (Binding<List<Help>>) linker.requestBinding("java.util.List<core.internal.node.Help>", HelpFragment.class, getClass().getClassLoader());
    layoutInflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", HelpFragment.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set rather than the get set, because the fragment receives them
    // through fields and its constructor takes no parameters.
    injectMembersBindings.add(helpList);
    injectMembersBindings.add(layoutInflater);
  }

  @Override public HelpFragment get() {
    HelpFragment result = new HelpFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(HelpFragment object) {
    object.helpList = helpList.get();
    object.layoutInflater = layoutInflater.get();
  }
}
