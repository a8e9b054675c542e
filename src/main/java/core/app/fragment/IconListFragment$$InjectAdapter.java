package core.app.fragment;

import core.internal.node.IconCategory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation which injects the {@code iconCategoryList} field of {@link IconListFragment}.
 */
public final class IconListFragment$$InjectAdapter extends Binding<IconListFragment> implements Provider<IconListFragment>, MembersInjector<IconListFragment> {
    private Binding<List<IconCategory>> iconCategoryList;

    public IconListFragment$$InjectAdapter() {
        super("core.app.fragment.IconListFragment", "members/core.app.fragment.IconListFragment", false, IconListFragment.class);
    }

    /**
     * Requests the binding for the injected field.
     */
    @Override public void attach(Linker linker) {
        // Looks up the binding by the field's full generic type key, so that key must match how
        // the list is provided.
        iconCategoryList = (Binding<List<IconCategory>>) linker.requestBinding("java.util.List<core.internal.node.IconCategory>", IconListFragment.class, getClass().getClassLoader());
    }

    /**
     * Adds the field binding to the set of members-injection dependencies.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The list is a members-injection dependency only, because the fragment is built with its
        // no-argument constructor.
        injectMembersBindings.add(iconCategoryList);
    }

    /**
     * Injects the fields of the given instance using the binding obtained in {@link #attach}.
     */
    @Override public void injectMembers(IconListFragment object) {
        object.iconCategoryList = iconCategoryList.get();
    }

    /**
     * Returns a new instance with its members injected.
     */
    @Override public IconListFragment get() {
        // Creates the fragment and then fills iconCategoryList, so get() and injectMembers give
        // the same field state.
        IconListFragment result = new IconListFragment();
        injectMembers(result);
        return result;
    }
}
