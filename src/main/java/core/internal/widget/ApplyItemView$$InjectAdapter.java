/*
 * Gives Dagger 1 member injection for ApplyItemView. attach asks the linker for the Picasso
 * binding, and getDependencies reports it as a member-injection dependency. injectMembers then
 * copies its value into the view's picasso field, so attach must run first.
 */
package core.internal.widget;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ApplyItemView$$InjectAdapter extends Binding<ApplyItemView>
        implements MembersInjector<ApplyItemView> {
    private Binding<Picasso> picasso;

    public ApplyItemView$$InjectAdapter() {
        // The null provide key means this binding only fills fields of an existing view and never
        // constructs one.
        super(null, "members/core.internal.widget.ApplyItemView", false,
                ApplyItemView.class);
    }

    @Override public void attach(Linker linker) {
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso",
                ApplyItemView.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(
            Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(picasso);
    }

    @Override public void injectMembers(ApplyItemView object) {
        object.picasso = picasso.get();
    }
}
