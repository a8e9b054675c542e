/*
 * Supplies ApplyFragment instances for Dagger and fills their injected fields. attach looks up the
 * bindings for the launcher list and the LayoutInflater by their string keys. getDependencies
 * reports both as member-injection dependencies. get and injectMembers copy the bindings' current
 * values straight into the fragment's package-private fields, so attach must run before either of
 * them.
 */
package core.app.fragment;

import android.view.LayoutInflater;

import core.internal.node.Launcher;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class ApplyFragment$$InjectAdapter extends Binding<ApplyFragment> implements Provider<ApplyFragment>, MembersInjector<ApplyFragment> {
  private Binding<List<Launcher>> launcherList;
  private Binding<LayoutInflater> layoutInflater;

  public ApplyFragment$$InjectAdapter() {
    // Passes the provider key, the members key, false for a non-singleton binding (so each get
    // call builds a new fragment), and the class that needs the binding.
    super("core.app.fragment.ApplyFragment", "members/core.app.fragment.ApplyFragment", false, ApplyFragment.class);
  }

  @Override public void attach(Linker linker) {
    launcherList = (Binding<List<Launcher>>) linker.requestBinding("java.util.List<core.internal.node.Launcher>", ApplyFragment.class, getClass().getClassLoader());
    layoutInflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", ApplyFragment.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(launcherList);
    injectMembersBindings.add(layoutInflater);
  }

  @Override public ApplyFragment get() {
    ApplyFragment result = new ApplyFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ApplyFragment object) {
    object.launcherList = launcherList.get();
    object.layoutInflater = layoutInflater.get();
  }
}
